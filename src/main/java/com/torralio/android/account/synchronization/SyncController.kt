/*
 * Fetches the signed-in user by first renewing the session cookies through a silent
 * authentication, then asking for the user info if the authentication response carries no user id.
 * startSync goes straight to refreshCookies, which installs AuthenticationListenerImpl on the
 * account controller's authentication object and starts authentication at the application's URL.
 * On success the cookies are stored and either the user is delivered or startSyncRequest runs,
 * whose UserInfoCallback reports to UserReceivedListener. Failures retry after a blocking delay
 * until MAX_RETRY is reached or one of three error codes removes the account.
 */
package com.torralio.android.account.synchronization

import android.content.Context
import android.util.Log
import com.torralio.android.account.AccountController
import com.torralio.android.account.ApplicationAuthenticable
import com.torralio.android.account.GenericError
import com.torralio.android.account.extension.logException
import com.torralio.android.account.listener.AuthenticationListener
import okhttp3.Cookie
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Class in charge of the synchronization of the User.
 */
internal class SyncController(private val context: Context,
                              private val accountController: AccountController,
                              private val userReceivedListener: UserReceivedListener) {

    companion object {
        private val TAG = SyncController::class.java.simpleName
        private const val MAX_RETRY = 3
        private const val RETRY_DELAY = 2000L
    }

    /**
     * Held so cancelSync can cancel the request in flight; it stays null until startSyncRequest
     * runs.
     */
    private var userInfoResponseCall: Call<User>? = null

    /**
     * Shared attempt counter for refreshCookies and onAuthenticationFailed; this class only ever
     * increments it.
     */
    private var retry: Int = 0

    /**
     * Launch the [User] synchronization.
     *
     * @param shouldRefreshCookies when true we try to update cookies.
     */
    fun startSync(shouldRefreshCookies: Boolean) {
        // cookies are outdated
        refreshCookies()
    }

    /**
     * Cancel the synchronization.
     */
    fun cancelSync() {
        Log.d(TAG, "Cancel sync")

        // Only the user-info request is cancelled; an authentication already started by
        // refreshCookies is not touched here.
        userInfoResponseCall?.cancel()
    }

    /**
     * Start Sync request which returns user object
     */
    private fun startSyncRequest() {
        // Without a cookie list no request is sent and no listener is notified, so the caller gets
        // no callback.
        if (accountController.authentication().cookieList != null) {
            userInfoResponseCall =
                    accountController.retrofitService.getUserInfo((context.applicationContext as ApplicationAuthenticable).userDataUrl())
            userInfoResponseCall?.enqueue(UserInfoCallback())
        } else {
            Log.w(TAG, "Cookies store is null, cannot start sync reqUserInfoRequestuest")
        }
    }

    /**
     * Refresh cookies know in cookie store by launching the silent log in.
     */
    private fun refreshCookies() {
        Log.d(TAG, "Cookies are outdated, try to refresh them...")

        // Checked before the casts below and in startSyncRequest, which is only reached after this
        // check has passed.
        if (context.applicationContext is ApplicationAuthenticable) {
            if (retry < MAX_RETRY) {
                // Installed before authentication starts so its success or failure callbacks come
                // back to this controller.
                accountController.authentication().authenticationListener = AuthenticationListenerImpl()
                val autenticationUrl: String? = (context.applicationContext as ApplicationAuthenticable).authenticationUrl()
                if (autenticationUrl != null) {
                    try {
                        accountController.authentication().startAuthentication(autenticationUrl)
                    } catch (e: IllegalStateException) {
                        logException(e)
                        userReceivedListener.onUserReceptionFailed()
                    }
                    // The attempt still counts when startAuthentication throws
                    // IllegalStateException, which is logged and reported as a failure.
                    retry++
                } else {
                    // With a null URL the method recurses: retry goes 0→1, 1→2, 2→3 with a 2 s
                    // sleep each time, then the fourth call finds 3 < 3 false and reports
                    // onUserReceptionFailed, about 6 s later.
                    retry++
                    try {
                        Thread.sleep(RETRY_DELAY)
                    } catch (e: InterruptedException) {
                        Timber.e("SyncController - refreshCookies() - sleep RETRY_DELAY(2000): $e")
                    }
                    refreshCookies()
                }
            } else {
                userReceivedListener.onUserReceptionFailed()
            }
        } else {
            throw IllegalArgumentException("Application should implement ${ApplicationAuthenticable::class.java.name}")
        }
    }

    private inner class UserInfoCallback : Callback<User> {
        override fun onResponse(call: Call<User>, response: Response<User>) {
            if (response.isSuccessful && response.body() != null) {
                Log.d(TAG, "SyncListener#onResponse")
                val user = response.body()
                if (user != null) {
                    Log.d(TAG, "User premium : ${user.premium}")

                    userReceivedListener.onUserReceived(user)
                } else {
                    refreshCookies()
                }
            } else {
                // An unsuccessful HTTP status is routed through onFailure so that both error paths
                // report onUserReceptionFailed the same way.
                onFailure(call, IllegalArgumentException("request failed"))
            }
        }

        override fun onFailure(call: Call<User>, t: Throwable) {
            Log.e(TAG, "SyncErrorListener#onErrorResponse", t)

            userReceivedListener.onUserReceptionFailed()
        }
    }

    private inner class AuthenticationListenerImpl : AuthenticationListener {
        override fun onAuthenticationSucceeded(response: Response<User>, cookiesList: MutableList<Cookie>) {
            accountController.authentication().setCookiesList(cookiesList)
            // When the authentication response already carries a user with an id, that user is
            // delivered without a second request.
            if (response.body()?.id != null) {
                userReceivedListener.onUserReceived(response.body())
            } else {
                startSyncRequest()
            }
        }

        override fun onAuthenticationFailed(error: GenericError?) {
            // These three internal codes remove the account and report a silent login failure,
            // with no retry.
            if (error?.internalCode?.equals(10312) == true
                || error?.internalCode?.equals(10313) == true
                    || error?.internalCode?.equals(10315) == true
            ) {
                accountController.authentication().removeAccount(null)
                userReceivedListener.onUserSilentLoginFailed()
            } else if (retry <= MAX_RETRY) {
                // Blocks the thread that delivered the failure callback for 2 s before retrying.
                Thread.sleep(RETRY_DELAY)
                refreshCookies()
            } else {
                userReceivedListener.onUserReceptionFailed()
            }
        }
    }

}
