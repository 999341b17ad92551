package unnamed

import com.torralio.android.account.authentication.AuthenticationFinishedListener

/*
 * The callbacks under which the classic sign-in screen (AuthenticationActivity) hears its login form
 * and its Google sign-in; the post-purchase sign-up (SubscriptionRegistrationActivity) hears its
 * sign-in through AuthenticationListener too.
 */

/**
 * The login form's outcome: logged in (the screen then ends through finishWithSuccess), or the user
 * asks for a new password or an account.
 */
interface AuthenticationFragmentListener : AuthenticationFinishedListener {

    fun onAuthenticated()

    fun finishWithSuccess()

    fun onResetPasswordRequested(email: String)

    fun onCreateAccountRequested(email: String)

    override fun onAuthenticationSucceed() = onAuthenticated()

    override fun onAskedRestPassword(email: String) = onResetPasswordRequested(email)

    override fun onAskedToCreateAccount(email: String) = onCreateAccountRequested(email)
}

/** A screen's sign-in: its errors, its success and the Google account's disconnection. */
interface AuthenticationListener : ErrorListener, GoogleSignInListener {

    fun onAuthenticated()

    fun disconnectGoogle()

    override fun onGoogleSignOutRequested() = disconnectGoogle()
}
