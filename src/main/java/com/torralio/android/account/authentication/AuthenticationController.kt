/*
 * Manages the Android system account that holds the user's login, together with the session
 * cookies tied to it. It creates and removes that account, runs the server login through the
 * Retrofit service taken from AccountHelper, and hands each outcome to an AuthenticationListener
 * through an inner Retrofit callback. Cookies are cached in accountHelper.session and loaded
 * lazily from the account's user data, while setCookiesList writes them back and clears that
 * cache. Calling startAuthentication with only a URL needs an existing account with a stored
 * password, and cancelAuthentication reaches only the most recently started call.
 */
package com.torralio.android.account.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context
import android.util.Log
import android.webkit.CookieManager

import com.crashlytics.android.Crashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.torralio.android.account.AccountHelper
import com.torralio.android.account.CookieSerializer
import com.torralio.android.account.ErrorResponse
import com.torralio.android.account.FlushableCookieJar
import com.torralio.android.account.GenericError
import com.torralio.android.account.annotation.ACodeErrorAuthentification
import com.torralio.android.account.extension.logException
import com.torralio.android.account.listener.AuthenticationListener
import com.torralio.android.account.listener.DisconnectionListener
import com.torralio.android.account.synchronization.User
import com.torralio.android.account.synchronization.WebviewCookies
import com.torralio.android.common.extension.isLollipopOrUp

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import okhttp3.Cookie
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

open class AuthenticationController(
        val context: Context,
        private val accountHelper: AccountHelper
) {

    /**
     * Shared converter between cookie lists and the single string kept in account user data:
     * cookieList reads through it and setCookiesList writes through it.
     */
    private val cookieSerializer: CookieSerializer = CookieSerializer()

    /** Authentication listener */
    var authenticationListener: AuthenticationListener? = null

    /** Authentication call */
    private var authenticationCall: Call<User>? = null

    /** True if user is authenticated */
    val isAuthenticated: Boolean
        get() = accountHelper.account != null

    /**
     * Returns the session's cached cookies and, on a cache miss, loads them from the account user
     * data under COOKIES_KEY. If nothing is stored, the cache stays null, so the next read tries
     * storage again; setCookiesList clears this cache to force a reload.
     */
    val cookieList: List<Cookie>?
        get() {
            val session = accountHelper.session

            if (session.cookieList == null) {
                accountHelper.getUserData(COOKIES_KEY)?.let {
                    accountHelper.session.cookieList = cookieSerializer.deserializeCookieString(it)
                }
            }
            return accountHelper.session.cookieList
        }

    /**
     * Parses the JSON list stored under web_cookies into the session cache. A missing value or any
     * parse error both leave an empty list cached, so the lookup is not retried until the session
     * is reset.
     */
    val webviewCookies: List<WebviewCookies>
        get() {
            val session = accountHelper.session

            if (session.cookiesWebview == null) {
                accountHelper.getUserData("web_cookies")?.let {
                    try {
                        accountHelper.session.cookiesWebview = Gson().fromJson<List<WebviewCookies>>(
                                it,
                                object : TypeToken<List<WebviewCookies>>() {}.type
                        )
                    } catch (e: Exception) {
                        Timber.e(e, "No web cookies to parse")
                        accountHelper.session.cookiesWebview = listOf()
                    }

                } ?: run {
                    accountHelper.session.cookiesWebview = listOf()
                }
            }
            return accountHelper.session.cookiesWebview
        }

    /**
     * Create a new account and store the password into the authenticator.
     *
     * @param username The email chosen by the user.
     * @param password The password chosen by the user.
     *
     * @return The previously created account.
     */
    fun createAccount(username: String, password: String): Account {
        val account = Account(
                username,
                "com.torralio.androidapp"
        )

        // The account is added with its password but no user data, so it holds no cookies until
        // setCookiesList stores some.
        val accountManager = AccountManager.get(context)
        accountManager.addAccountExplicitly(account, password, null)

        // Drops any session cache left from a previous account, so the cookie getters reload from
        // the new one.
        accountHelper.resetSession()

        return account
    }

    /**
     * Remove the actual account from the authenticator
     * and disconnect the current user.
     */
    fun removeAccount(disconnectionListener: DisconnectionListener?) {
        // A callback is built only when a listener is given; with null, AccountManager removes the
        // account without reporting back.
        val disconnectionCallback = disconnectionListener?.let {
            DisconnectionAccountManagerCallback(it)
        }

        // Removal runs asynchronously, while the session reset and cookie clearing below run at
        // once without waiting for it.
        AccountManager.get(context).removeAccount(
                accountHelper.account,
                disconnectionCallback,
                null
        )

        accountHelper.resetSession()

        try {
            // Lollipop and later use the asynchronous removeAllCookies, while older versions need
            // the deprecated synchronous call. Any exception from CookieManager is logged instead
            // of ending the disconnection.
            if (isLollipopOrUp()) {
                CookieManager.getInstance().removeAllCookies { }
            } else {
                @Suppress("DEPRECATION")
                CookieManager.getInstance().removeAllCookie()
            }
        } catch (exception: Exception) {
            logException(exception)
        }
    }

    /**
     * Callback used to know if an AccountManager asynchronous operation
     * has finished or not.
     *
     * Used for the accounts removals.
     */
    private class DisconnectionAccountManagerCallback (

            /** Listener which will receive the result of the operation */
            private val mDisconnectionListener: DisconnectionListener?

    ) : AccountManagerCallback<Boolean> {

        override fun run(future: AccountManagerFuture<Boolean>?) {

            // There is no listener to tell the result of the operation
            if (mDisconnectionListener == null) {
                return
            }

            try {
                // Counts as removed only when the future yields true; a null future or a null
                // result is reported as a failure.
                val removed = future?.result != null && future.result

                if (removed) {
                    mDisconnectionListener.onDisconnectionSucceeded()
                } else {
                    mDisconnectionListener.onDisconnectionFailed()
                }
            } catch (e: OperationCanceledException) {
                // Cancellation, I/O and authenticator errors raised while reading the result are
                // each logged and reported as a failed disconnection.
                Log.e(TAG, e.message, e)
                mDisconnectionListener.onDisconnectionFailed()
            } catch (e: IOException) {
                Log.e(TAG, e.message, e)
                mDisconnectionListener.onDisconnectionFailed()
            } catch (e: AuthenticatorException) {
                Log.e(TAG, e.message, e)
                mDisconnectionListener.onDisconnectionFailed()
            }
        }
    }

    fun injectSavedCookiesIntoCookieJar(flushableCookieJar: FlushableCookieJar) {
        // Reading the property may load cookies from account storage; a missing or empty list
        // leaves the jar untouched.
        val cookieList = this.cookieList
        if (cookieList != null && !cookieList.isEmpty()) {
            flushableCookieJar.injectCookies(cookieList)
        }
    }

    fun setCookiesList(cookiesList: List<Cookie>?) {
        val account = accountHelper.account
        // The cache is cleared first so the next cookieList read reloads from storage. A null list
        // only clears the cache and keeps the stored cookies, and with no current account nothing
        // is written either.
        accountHelper.session.cookieList = null

        if (cookiesList != null) {
            val cookieString = cookieSerializer.serializeCookieString(cookiesList)
            if (cookieString != null && account != null) {
                AccountManager.get(context).setUserData(
                        account,
                        COOKIES_KEY,
                        cookieString
                )
            }
        }
    }

    /**
     * Start the authentication with the Server
     *
     * @param authenticationUrl the server url
     * @param email email address
     * @param password password user
     */
    fun startAuthentication(
            authenticationUrl: String?,
            email: String,
            password: String
    ) {
        // The call is kept in a field so cancelAuthentication can reach it; starting another login
        // replaces the reference, so only the latest call stays cancellable.
        authenticationCall = accountHelper.accountRetrofitService.authenticate(
                authenticationUrl,
                email,
                password,
                1
        )

        // Runs asynchronously; the outcome reaches authenticationListener through
        // AuthenticationCallback.
        authenticationCall?.enqueue(AuthenticationCallback())
    }

    /**
     * Start the authentication with the Server
     *
     * @param authenticationUrl the server url
     */
    fun startAuthentication(
            authenticationUrl: String?
    ) {
        // Re-authenticates with the stored account: the session cache is reset, then the account
        // name and its saved password are used as credentials. Throws IllegalStateException before
        // any request when there is no account or no stored password.
        accountHelper.resetSession()
        val account = accountHelper.account ?: throw IllegalStateException("Account is null")
        val password = AccountManager.get(context).getPassword(account) ?: throw IllegalStateException("Password is null")

        startAuthentication(authenticationUrl, account.name, password)
    }

    /**
     * Stop authentication
     */
    fun cancelAuthentication() {
        // Cancel runs on a separate thread; Retrofit then reports the cancelled call through
        // onFailure, which notifies the listener with a null error.
        Thread(Runnable { authenticationCall?.cancel() }).start()
    }

    /**
     * Callback for authentication
     */
    private inner class AuthenticationCallback : Callback<User> {

        /**
         * A successful response passes the raw response and the cookies parsed from its headers,
         * matched against the request URL, to the listener. With no listener the success is only
         * logged as an exception; unsuccessful responses go to onUnsuccess.
         */
        override fun onResponse(call: Call<User>, response: Response<User>) {
            if (response.isSuccessful) {
                if (authenticationListener != null) {
                    val cookies = Cookie.parseAll(
                            call.request().url(),
                            response.headers()
                    )
                    authenticationListener?.onAuthenticationSucceeded(response, cookies)
                } else {
                    logException(Exception("Authentication Listener is null"))
                }
            } else {
                onUnsuccess(response.errorBody())
            }
        }

        /**
         * Network errors and cancellations are not told apart here: both report a null error.
         */
        override fun onFailure(call: Call<User>, t: Throwable) {
            // When you want to cancel authentication
            onRequestFailed(null)
        }

        /**
         * Authentication unsuccess
         */
        private fun onUnsuccess(errorBody: ResponseBody?) {
            // Parses the error body as an ErrorResponse, and parsing problems are only logged. The
            // finally block closes the reader and reports errorResponse?.error, which is null when
            // parsing failed. If closing or notifying throws, a GenericError with reason
            // LOGIN_FAIL_PARSING_RETURN is reported instead.
            var jsonReader: JsonReader? = null
            var errorResponse: ErrorResponse? = null
            try {
                jsonReader = JsonReader(InputStreamReader(errorBody?.byteStream(), "UTF-8"))
                errorResponse = Gson().fromJson<ErrorResponse>(
                        jsonReader,
                        object : TypeToken<ErrorResponse>() {}.type
                )
            } catch (e: IOException) {
                Timber.d("Error while parsing authenticationResponse", e)
            } catch (e: JsonSyntaxException) {
                // Display the failed json and circumstances if possible
                val response = InputStreamReader(errorBody?.byteStream(), "UTF-8")
                Timber.e("Error parsing failed json = ${BufferedReader(response).lineSequence().joinToString("\n")}" + jsonReader + ".r", e)
                Crashlytics.log("Error parsing failed. Response = " + jsonReader)
                logException(e)
            } catch (e: Exception) {
                logException(e)
            } finally {
                try {
                    jsonReader?.close()
                    onRequestFailed(errorResponse?.error)
                } catch (e: Exception) {
                    e.printStackTrace()

                    val error = GenericError(
                            reason = ACodeErrorAuthentification.LOGIN_FAIL_PARSING_RETURN
                    )

                    onRequestFailed(error)

                    logException(e)
                }
            }
        }

        /**
         * Authentication request failed
         */
        private fun onRequestFailed(error: GenericError?) {
            // With no listener set, failures are dropped without notice.
            authenticationListener?.onAuthenticationFailed(error)
        }
    }

    /**
     * True when cookies are cached or can be loaded from account storage; the cache check
     * short-circuits, so storage is read only on a cache miss.
     */
    fun hasCookie(): Boolean {
        return accountHelper.session.cookieList != null ||
                cookieList != null
    }

    companion object {
        /**
         * Key under which the serialized OkHttp cookies are kept in the account user data.
         */
        private const val COOKIES_KEY = "cookies"

        /**
         * Log tag used by the disconnection callback.
         */
        private val TAG = AuthenticationController::class.java.canonicalName
    }
}
