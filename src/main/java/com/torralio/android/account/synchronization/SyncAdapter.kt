/*
 * Runs the platform account sync for the API user. Each sync records its time and then, when a
 * cookie exists, starts a SyncController that reports back through the UserReceivedListener
 * callbacks here. STOP_SYNC_ACTION is broadcast when a sync is skipped or cancelled, or when the
 * user arrives or fails to arrive. LOGOUT_USER is broadcast when silent login fails. On success
 * the user is stored and the authentication's webview cookies are pushed into the WebView
 * CookieManager.
 */
package com.torralio.android.account.synchronization

import android.accounts.Account
import android.app.Application
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager

import com.torralio.android.account.AccountController
import com.torralio.android.account.extension.addCookies
import com.torralio.android.account.extension.logException

/**
 * Sync Adapter Class.
 *
 *
 * Handle synchronization between the API and the local user.
 *
 * @param application Application param.
 * @param autoInit    "Whether you want to handle all initialization work inside onPerformSync"
 */
class SyncAdapter(application: Application, autoInit: Boolean) :
    AbstractThreadedSyncAdapter(application.applicationContext, autoInit), UserReceivedListener {

    private val mContext: Context = application.applicationContext
    private val mAccountController: AccountController? = AccountController.getInstance(application)

    /**
     * Replaced on each sync that has a cookie, and kept so that cancellation can reach the sync in
     * progress.
     */
    private var syncController: SyncController? = null

    override fun onPerformSync(
        account: Account, extras: Bundle, authority: String, provider: ContentProviderClient,
        syncResult: SyncResult
    ) {
        if (mAccountController != null) {
            // The last-sync time is recorded before the cookie check, so even a skipped sync
            // counts.
            mAccountController.sync().setLastSync(mContext, account)
            if (mAccountController.authentication().hasCookie()) {
                syncController = SyncController(mContext, mAccountController, this)
                // The FORCE_REFRESH_COOKIES_KEY extra selects a forced cookie refresh and defaults
                // to false when absent.
                syncController?.startSync(
                    extras.getBoolean(FORCE_REFRESH_COOKIES_KEY, false)
                )
            } else {
                // Without a cookie nothing is fetched, so listeners are told at once that the sync
                // stopped.
                broadcastSyncStop()
            }
        } else {
            // A missing AccountController makes the sync throw instead of finishing.
            throw NullPointerException()
        }
    }

    override fun onSyncCanceled() {
        super.onSyncCanceled()
        // The stop is broadcast before cancelling, so listeners hear it even when no
        // SyncController was created.
        broadcastSyncStop()
        syncController?.cancelSync()
    }

    override fun onSyncCanceled(thread: Thread) {
        // The per-thread super call is made only on Honeycomb or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            super.onSyncCanceled(thread)
        }
        broadcastSyncStop()
        syncController?.cancelSync()
    }

    /*
     * ======================================================================================================= PRIVATE METHODS
     * =======================================================================================================
     */

    /**
     * Send appropriate broadcast.
     */
    private fun broadcastSyncStop() {
        val stopSyncIntent = Intent(STOP_SYNC_ACTION)
        mContext.sendBroadcast(stopSyncIntent)
    }

    override fun onUserReceived(user: User) {
        if (mAccountController != null) {
            // This local is the account controller's sync object, not the syncController field,
            // and it stores the received user.
            val syncController = mAccountController.sync()
            syncController?.setUser(user)
        }
        mContext.sendBroadcast(Intent(STOP_SYNC_ACTION))
        try {
            var cookies: List<WebviewCookies>? = null
            if (mAccountController != null) {
                val authentication = mAccountController.authentication()
                if (authentication != null) {
                    cookies = authentication.webviewCookies
                }
            }
            // Cookies are added only when the authentication provides a non-null list. Any
            // exception is logged and swallowed, so the callback still returns normally.
            cookies?.run {
                val cookieManager = CookieManager.getInstance()
                cookieManager.addCookies(mAccountController!!.authentication().webviewCookies)
            }
        } catch (e: Exception) {
            e.logException()
        }
    }

    override fun onUserReceptionFailed() {
        mContext.sendBroadcast(Intent(STOP_SYNC_ACTION))
    }

    override fun onUserSilentLoginFailed() {
        // A failed silent login sends LOGOUT_USER rather than the stop action.
        mContext.sendBroadcast(Intent(LOGOUT_USER))
    }

    companion object {
        /**
         * The action name is the class name plus ".stop", for example
         * "com.torralio.android.account.synchronization.SyncAdapter.stop".
         */
        @JvmField
        val STOP_SYNC_ACTION =
            SyncAdapter::class.java.name + ".stop"

        val LOGOUT_USER =
            SyncAdapter::class.java.name + ".logout"

        /**
         * Extras key read by onPerformSync. Other code can read it, but only this class can
         * reassign it.
         */
        var FORCE_REFRESH_COOKIES_KEY = "FORCE_REFRESH_COOKIES_KEY"
            private set
    }
}
