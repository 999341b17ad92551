/*
 * Drives login and account creation for an authentication screen. onLogin stores the credentials
 * and asks the account controller to authenticate, and the controller answers through the
 * AuthenticationListener callbacks set in attach. On success a local account is created with the
 * returned cookies. If both product id and billing token are set, a billing pairing starts after a
 * delay; otherwise a receiver is registered that calls the screen's onSuccess when the sync
 * adapter broadcasts its stop action. Pairing results come back through the BillingPairingListener
 * callbacks, attach must be called before login, and detach releases the receiver and the
 * listener.
 */
package com.torralio.android.account.authentication

import android.accounts.Account
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import com.torralio.android.account.AccountController
import com.torralio.android.account.AccountScreen
import com.torralio.android.account.GenericError
import com.torralio.android.account.R
import com.torralio.android.account.extension.logException
import com.torralio.android.account.listener.AuthenticationListener
import com.torralio.android.account.pairing.BillingPairingListener
import com.torralio.android.account.synchronization.SyncAdapter
import com.torralio.android.account.synchronization.User
import okhttp3.Cookie
import retrofit2.Response
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Presenter which managed every user interaction with the authentication screen : login, user
 * authentication
 */
open class AuthenticationPresenter(protected val mAccountController: AccountController?) : AuthenticationListener, BillingPairingListener {

    protected var email: String? = null
    protected var password: String? = null
    var accountScreen: AccountScreen? = null
    var operationId: String? = null
    /**
     * Starts at 0 and rises by one for each retried pairing failure; because the check is <=
     * MAX_PAIRING_RETRY (3), failures seen at counts 0 through 3 each schedule another attempt,
     * and the fifth failure resets it to 0.
     */
    private var pairingTries: Int = 0
    /**
     * The receiver currently registered on the screen's context, or null when none is registered.
     */
    private var syncReceiver: SyncReceiver? = null
    protected var productId: String? = null
    protected var billingToken: String? = null

    /**
     * Makes this presenter the listener of both the authentication and billing pairing
     * controllers; a null controller skips this without error, and the method returns this so
     * calls can be chained.
     */
    open fun attach(screen: AccountScreen): AuthenticationPresenter {
        accountScreen = screen
        mAccountController?.authentication()?.let {
            it.authenticationListener = this
        }
        mAccountController?.billingPairing()?.let {
            it.setPairingListener(this)
        }
        return this
    }

    open fun onLogin(email: String, password: String) {
        this.email = email.trim { it <= ' ' }
        this.password = password

        login()
    }

    /**
     * Remove the local account if one is authenticated.
     */
    fun removeAccount() {
        // Comparing with == true treats a null controller or authentication as not authenticated,
        // so only the warning is logged.
        if (mAccountController?.authentication()?.isAuthenticated == true) {
            mAccountController?.authentication()?.removeAccount(null)
        } else {
            Log.w(TAG, "The account does not exist and therefore we cannot delete it")
        }
    }

    fun setBillingInfo(productId: String?, billingToken: String?) {
        Timber.d("setBillingInfo")
        this.productId = productId
        this.billingToken = billingToken
    }

    fun onSetupFinished() {
        // Both values must be non-null; onAuthenticationSucceeded uses the same test to choose
        // between the pairing path and the plain sync path.
        if (billingToken != null && productId != null) {
            accountScreen?.showPairingRegistrationExplanations()
        } else {
            accountScreen?.showRegularRegistrationExplanations()
        }
    }

    override fun onAuthenticationSucceeded(response: Response<User>, cookiesList: MutableList<Cookie>) {
        Timber.d("onAuthenticationSucceeded")
        // The let gives a local copy that can be null-checked; return inside the inline lambda
        // exits onAuthenticationSucceeded, and every account-creation failure reports error type
        // 14.
        email.let { safeEmail ->
            if (safeEmail == null) {
                accountScreen?.onError(GenericError(errorType = 14))
                IllegalStateException("Can't create account email is null").logException()
                return
            }

            password.let { safePassword ->
                if (safePassword == null) {
                    accountScreen?.onError(GenericError(errorType = 14))
                    IllegalStateException("Can't create account password is null").logException()
                    return
                }

                try {
                    // A null result means the controller, its authentication, or its createAccount
                    // gave no account; neither pairing nor the sync receiver is then started.
                    if (createAccount(safeEmail, safePassword, cookiesList) == null) {
                        accountScreen?.onError(GenericError(errorType = 14))
                        return
                    }
                } catch (e: Exception) {
                    e.logException()
                    accountScreen?.onError(GenericError(errorType = 14))
                    return
                }

                if (billingToken != null && productId != null) {
                    // Handler() posts to the calling thread's Looper, so pairing starts
                    // RETRY_DELAY (1000 ms) after account creation.
                    Handler().postDelayed({ billingPairing() }, RETRY_DELAY)
                } else {
                    registerSyncReceiver()
                }
            }
        }
    }

    private fun billingPairing() {
        val controller = mAccountController?.billingPairing()
        var pairingURL: String? = null
        // When the screen or its applicationAuthenticable is null, pairingURL stays null and is
        // passed through as is.
        accountScreen?.applicationAuthenticable?.run {
            pairingURL = billingAccountPairingUrl()
        }
        controller?.startPairingWithPurchase(pairingURL, productId, billingToken)
    }

    override fun onAuthenticationFailed(error: GenericError?) {
        Timber.d("onAuthenticationFailed")
        // Any local account is removed before the error is shown, so a failed login does not leave
        // one behind.
        removeAccount()
        accountScreen?.onError(error)
    }

    override fun onPairingFailed(errorMessage: String?, internalCode: Int?) {
        Timber.d("onPairingFailed $errorMessage $internalCode")
        Exception("onPairingFailed $errorMessage $internalCode").logException()
        removeAccount()
        if (pairingTries <= MAX_PAIRING_RETRY) {
            // Each retry runs billingPairing again after 1000 ms with the same productId and
            // billingToken.
            pairingTries++
            Handler().postDelayed({ billingPairing() }, RETRY_DELAY)
        } else {
            pairingTries = 0
            removeAccount()
            if (pairingTries == MAX_PAIRING_RETRY) {
                accountScreen?.let {
                    it.onError(it.getContext()?.getString(R.string.error_authentication_after_registration))
                }
            }
        }

        // This check runs regardless of the retry branch above, so an already-premium failure
        // notifies the screen even while a retry is scheduled.
        if (internalCode == ALREADY_PREMIUM_ERROR_CODE) {
            accountScreen?.onAlreadyPremiumPairing()
            mAccountController?.authentication()?.removeAccount(null)
        }
    }

    /**
     * Overridden from BillingPairingListener
     */
    override fun onPairingSucceed() {
        Timber.d("onPairingSucceed")
        // The receiver is registered before the delayed sync request, so the stop broadcast from
        // that sync can reach it.
        registerSyncReceiver()
        Handler().postDelayed({
            try {
                mAccountController?.sync()?.requestSync()
            } catch (e: IllegalStateException) {
                e.logException()
                accountScreen?.onError(GenericError(errorType = 16))
            }
        }, RETRY_DELAY)
    }

    /**
     * Create a local account.
     *
     * @param emailAddress User's email address.
     * @param password     User's password.
     */
    private fun createAccount(emailAddress: String, password: String, cookiesList: List<Cookie>?): Account? {
        // Cookies are stored only when a list is given. A failing sync request is reported as
        // error 16, but the account is still returned so the caller carries on.
        val account = mAccountController?.authentication()?.createAccount(emailAddress, password)
        cookiesList?.let {
            mAccountController?.authentication()?.setCookiesList(cookiesList)
        }
        try {
            mAccountController?.sync()?.requestSync()
        } catch (e: IllegalStateException) {
            e.logException()
            accountScreen?.onError(GenericError(errorType = 16))
        }
        return account
    }

    protected fun login() {
        // The screen, email and password are checked in that order, each failing through
        // onAuthenticationFailed with error type 12, 10 or 11.
        accountScreen.let { safeView ->
            if (safeView == null) {
                Timber.e("AccountScreen is not attached")
                Exception("AccountScreen is not attached").logException()
                onAuthenticationFailed(GenericError(errorType = 12))
                return
            }

            if (email == null) {
                Timber.e("Email is null can't try to login")
                Exception("Email is null can't try to login").logException()
                onAuthenticationFailed(GenericError(errorType = 10))
                return
            }

            if (password == null) {
                Timber.e("password is null can't try to login")
                Exception("password is null can't try to login").logException()
                onAuthenticationFailed(GenericError(errorType = 11))
                return
            }

            Timber.d("Start Authentication")
            // The !! operators are needed because email and password are mutable properties, so
            // the checks above do not smart-cast them.
            mAccountController?.authentication()?.startAuthentication(safeView.applicationAuthenticable?.authenticationUrl(), email!!, password!!)
        }
    }

    open fun detach() {
        // This runs before accountScreen is cleared because unregisterReceiver needs the screen's
        // context.
        unregisterReceiver()
        // The listener is cleared only if it is still this presenter, so a listener set by another
        // presenter stays in place.
        if (mAccountController?.authentication()?.authenticationListener === this) {
            mAccountController?.authentication()?.authenticationListener = null
        }
        mAccountController?.authentication()?.cancelAuthentication()
        accountScreen = null
    }

    private fun registerSyncReceiver() {
        accountScreen.let {
            if (it == null) {
                Timber.e("AccountScreen is not attached")
                Exception("AccountScreen is not attached").logException()
                onAuthenticationFailed(GenericError(errorType = 12))
                return
            }
            // A screen without a context cannot register a receiver and reports error type 15.
            if (it.getContext() == null) {
                Timber.e("AccountScreen is not attached")
                Exception("AccountScreen is not attached").logException()
                onAuthenticationFailed(GenericError(errorType = 15))
                return
            }
            Timber.d("registerSyncReceiver")
            // Any earlier receiver is released first, so at most one is registered at a time.
            unregisterReceiver()
            syncReceiver = SyncReceiver(it)
            val intentFilter = IntentFilter()
            intentFilter.addAction(SyncAdapter.STOP_SYNC_ACTION)
            accountScreen?.getContext()?.registerReceiver(syncReceiver, intentFilter)
        }
    }

    private fun unregisterReceiver() {
        // Does nothing when either is null; syncReceiver is cleared even if unregistering throws.
        if (accountScreen != null && syncReceiver != null) {
            Timber.d("unregisterReceiver")
            try {
                accountScreen?.getContext()?.unregisterReceiver(syncReceiver)
            } catch (e: IllegalStateException) {
                e.logException()
            }
            syncReceiver = null
        }
    }

    /**
     * Specialized [BroadcastReceiver] to handle [SyncAdapter.STOP_SYNC_ACTION] action.
     */
    protected class SyncReceiver(view: AccountScreen) : BroadcastReceiver() {

        /** Weak holder of the screen.  */
        private val mView = WeakReference(view)

        /**
         * The screen is held weakly, so the registered receiver does not keep it alive; if it has
         * been collected, the event is only logged. onSuccess fires only for STOP_SYNC_ACTION.
         */
        override fun onReceive(context: Context, intent: Intent?) {
            val view = mView.get()
            if (view == null) {
                Exception("View is null can't - send onSuccess").logException()
            }
            if (view != null && intent?.action == SyncAdapter.STOP_SYNC_ACTION) {
                view.onSuccess()
            }
        }
    }

    enum class ErrorType {
        GLOBAL,
        EMAIL,
        LOGIN,
        PASSWORD,
        PAIRING
    }

    companion object {
        protected val TAG: String = AuthenticationPresenter::class.java.simpleName
        /**
         * In milliseconds; used for the first pairing attempt, each pairing retry, and the sync
         * after a successful pairing.
         */
        private const val RETRY_DELAY: Long = 1000
        private const val MAX_PAIRING_RETRY = 3
        /**
         * The internalCode that onPairingFailed treats as an already-premium purchase.
         */
        private const val ALREADY_PREMIUM_ERROR_CODE = 22
    }
}
