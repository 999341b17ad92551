package unnamed

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.authentication.AuthenticationFinishedListener
import com.torralio.android.account.authentication.AuthenticationFragment
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page

/*
 * The names under which the post-purchase login (SubscriptionAuthenticationActivity) hears its login
 * form and its Google sign-in, and reaches the classic login form, analytics and billing store.
 */

/**
 * The post-purchase login form's outcome: the user gives an e-mail with no account yet (an account
 * is then created), or is logged in.
 */
interface LoginActions : AuthenticationFinishedListener {

    fun onEmailSubmitted(email: String)

    fun onEmailChanged(email: String)

    fun onLoginSuccess()

    fun onRegistrationDone()

    override fun onAskedToCreateAccount(email: String) = onEmailSubmitted(email)

    override fun onAuthenticationSucceed() = onLoginSuccess()
}

/** Google sign-in and its disconnection. */
interface GoogleSignInActions : GoogleSignInListener {

    fun signInWithGoogle()

    fun disconnectGoogle()

    override fun onGoogleSignInRequested() = signInWithGoogle()

    override fun onGoogleSignOutRequested() = disconnectGoogle()
}

/** The login form for a purchase's product and billing token (the pairing form). */
fun AuthenticationFragment.Companion.newBillingInstance(defaultEmail: String?, productId: String?, billingToken: String?) =
    newPairingInstance(defaultEmail, productId, billingToken)

fun Analytics.trackScreen(event: Page) = page(event)

fun UiHelper.createSnackbar(view: View, activity: Activity, message: String): Snackbar = snackbar(view, activity, message)

/** Forgets the stored purchase (product and token). */
fun BillingInformationPersistor.clear() = flushBillingInformation()

typealias BillingInformationPersistorImpl = com.torralio.android.account.subscription.helper.SharedPreferencesBillingInformationPersistor
