/*
 * Runs sign-up and then signs the new user in automatically. attach makes this presenter the
 * listener for registration and billing pairing, and onLogin or register starts registration with
 * the URL from the attached screen. A registration or pairing success switches the authentication
 * listener to this presenter and calls login. Failed logins are retried with a growing delay
 * before the account is removed and an error is shown, and a successful login flushes stored
 * billing information. detach unhooks the registration listener and cancels any registration in
 * progress.
 */
package com.torralio.android.account.registration

import android.os.Handler
import com.torralio.android.account.AccountController
import com.torralio.android.account.AccountScreen
import com.torralio.android.account.GenericError
import com.torralio.android.account.R
import com.torralio.android.account.authentication.AuthenticationPresenter
import com.torralio.android.account.listener.RegistrationListener
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.account.synchronization.User
import okhttp3.Cookie
import retrofit2.Response
import timber.log.Timber

class RegistrationPresenter(accountController: AccountController, private var billingPricingPersistor: BillingInformationPersistor) : AuthenticationPresenter(accountController), RegistrationListener {

    /**
     * Counts login retries after registration; it is reset to zero once the retries run out.
     */
    private var authTries: Int = 0
    private var registrationSucceeded: Boolean = false

    override fun attach(accountScreen: AccountScreen): RegistrationPresenter {
        super.attach(accountScreen)
        mAccountController?.register()?.registrationListener = this
        mAccountController?.billingPairing()?.pairingListener = this
        return this
    }

    override fun onAuthenticationFailed(error: GenericError?) {
        Timber.d("onAuthenticationFailed")
        // With a limit of 3, a retry is scheduled while the count is 0 to 3, so four retries run
        // with delays of 2000, 4000, 6000 and 8000 ms before the else branch is reached.
        if(authTries <= MAX_AUTH_RETRY) {
            authTries++
            Handler().postDelayed({
                login()
            }, RETRY_DELAY * authTries)
        }
        else {
            // Once retries are used up, the newly registered account is removed before the error
            // is shown, and the counter is reset so a later attempt starts again from the shortest
            // delay.
            removeAccount()
            if(authTries > MAX_AUTH_RETRY) {
                accountScreen?.onError(accountScreen?.context?.getString(R.string.error_authentication_after_registration))
            } else {
                accountScreen?.onError(error)
            }
            authTries = 0

        }

    }

    override fun onLogin(email: String, password: String) {
        Timber.d("onLogin")
        val registrationController = mAccountController?.register()
        // Strips leading and trailing characters at or below a space, which covers whitespace and
        // control characters; the password is kept as typed.
        this.email = email.trim { it <= ' ' }
        this.password = password
        val authenticationUrl: String? = accountScreen?.applicationAuthenticable?.registrationUrl()
        if (registrationController != null) {
            // A missing registration URL throws NullPointerException; with no registration
            // controller, nothing is started and no exception is thrown.
            if (authenticationUrl == null) {
                throw NullPointerException()
            }
            if (this.email == null) {
                throw NullPointerException()
            }
            if (this.password == null) {
                throw NullPointerException()
            }
            registrationController.startRegistration(
                    authenticationUrl,
                    this.email!!,
                    this.password!!)
        }
    }

    override fun onRegistrationSucceeded() {
        Timber.d("onRegistrationSucceeded")
        registrationSucceeded = true
        logUser()
    }

    override fun onRegistrationFailed(error: GenericError?) {
        Timber.d("onRegistrationFailed")
        removeAccount()
        accountScreen?.onError(error)
    }

    override fun onPairingSucceed() {
        Timber.d("onPairingSucceed")
        // Pairing success clears the pending product and billing token, then takes the same path
        // as a direct registration success.
        productId = null
        billingToken = null
        onRegistrationSucceeded()
    }

    override fun onAuthenticationSucceeded(response: Response<User>, cookiesList: MutableList<Cookie>) {
        Timber.d("onAuthenticationSucceeded")
        super.onAuthenticationSucceeded(response, cookiesList)
        // Runs after the base class has handled the successful login.
        billingPricingPersistor.flushBillingInformation()
    }

    override fun detach() {
        super.detach()
        // Clears the listener only if it still points to this presenter, so a listener set by
        // another object is kept.
        if (mAccountController?.register()?.registrationListener === this) {
            mAccountController!!.register().registrationListener = null
        }

        mAccountController?.register()?.cancelRegistration()
    }

    /**
     * Unlike onLogin, the email is not trimmed and the values are passed through unchanged.
     */
    fun register(_email: String, _password: String) {
        this.email = _email
        this.password = _password
        val registrationController = mAccountController?.register()
        val registrationUrl = accountScreen?.applicationAuthenticable?.registrationUrl()
        if (registrationController != null) {
            if (registrationUrl == null) {
                throw NullPointerException()
            }
            registrationController.startRegistration(
                    registrationUrl, _email, _password)
        }
    }

    private fun logUser() {
        // The listener must be set before login so the result returns to this presenter's success
        // or failure handlers.
        mAccountController?.authentication()?.authenticationListener = this
        login()
    }

    companion object {
        private val MAX_AUTH_RETRY = 3
        private val RETRY_DELAY = 2000L
    }
}
