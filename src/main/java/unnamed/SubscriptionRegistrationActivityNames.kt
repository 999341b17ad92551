package unnamed

import com.torralio.android.account.registration.RegistrationFinishedListener

/**
 * The post-purchase sign-up form's outcome (SubscriptionRegistrationActivity): the account is
 * created, or the user asks to log in with an existing one.
 */
interface RegistrationListener : RegistrationFinishedListener {

    fun onRegistrationSuccess()

    fun openAuthentication(email: String)

    override fun onRegistrationSucceed() = onRegistrationSuccess()

    override fun onAskedToLogin(email: String) = openAuthentication(email)
}
