/*
 * Handles the outcome of attaching a stored purchase token to the account when no screen needs
 * updating. A failure is logged, and only failure code 22 is also tracked as an already-subscribed
 * user. A success is tracked, clears the persisted billing data through the persistor, and
 * schedules an account sync two seconds later. The class is open so a subclass can call these
 * methods and then add screen reactions.
 */
package com.torralio.android.account.subscription.helper

import android.os.Handler

import com.torralio.android.account.AccountController
import com.torralio.android.account.pairing.BillingPairingListener
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.StringProperties
import com.torralio.android.analytics.events.Track

import timber.log.Timber

open class HeadlessBillingPairingListener(

        private val mAccountController: AccountController,

        private val mBillingInformationPersistor: BillingInformationPersistor,

        private val analytics: Analytics

) : BillingPairingListener {

    override fun onPairingFailed(errorMessage: String?, internalCode: Int?) {
        Timber.e("Failed to attached persisted (%d)", internalCode)
        // Only code 22 counts as the premium-subscriber case; a null or any other code produces
        // only the error log.
        if (internalCode != null && internalCode == PREMIUM_SUBSCRIBER_ERROR_CODE) {
            Timber.d("User is already premium")
            analytics.track(Track("billing_account_subscriber", StringProperties("billing_account_subscriber")))
        }
    }

    override fun onPairingSucceed() {
        Timber.i("Successfully attached persisted token to account")

        analytics.track(Track("billing_account_pairing"))
        // Flushing here makes hasBillingInformation return false afterwards, so the
        // pending-purchase check no longer offers this token again.
        mBillingInformationPersistor.flushBillingInformation()

        // Refresh the account only after a short delay
        val handler = Handler()
        // Handler() binds to the calling thread's Looper, so this needs a thread that has one; the
        // sync runs WAIT_BEFORE_REFRESH (2000 ms) later on that thread.
        handler.postDelayed({
            mAccountController.sync().requestSyncWithCookiesUpdate()
        }, WAIT_BEFORE_REFRESH)
    }

    companion object {
        private const val WAIT_BEFORE_REFRESH = 2000L
        private var PREMIUM_SUBSCRIBER_ERROR_CODE = 22
    }

}
