/*
 * Handles a purchase that was stored but not yet paired with an account. isBillingChannelPending
 * reports whether the persistor holds both product id and token. displaySubscriptionScreen relies
 * on that being true, since it reads both with !!. A signed-in user gets the token paired silently
 * through a HeadlessBillingPairingListener. Anyone else is sent to the registration activity
 * carrying the product id and token.
 */
package com.torralio.android.account.subscription.helper

import android.content.Context
import android.os.Handler

import com.torralio.android.account.AccountController
import com.torralio.android.account.subscription.view.SubscriptionRegistrationActivity
import com.torralio.android.account.subscription.view.newIntent
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.StringProperties
import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track

import javax.inject.Inject

class UnfinishedChannelInAppPurchaseScreenBlocker @Inject constructor(private val mBillingInformationPersistor: BillingInformationPersistor,
                                                                      private val mAccountController: AccountController,
                                                                      private val urls: SubscriptionUrls,
                                                                      private val analytics: Analytics) : InAppPurchaseScreenBlocker {

    override fun isBillingChannelPending(): Boolean {
        return mBillingInformationPersistor.hasBillingInformation()
    }

    override fun displaySubscriptionScreen(context: Context) {
        // Throws NullPointerException if either value is missing, so callers must check
        // isBillingChannelPending first.
        val mProductId = mBillingInformationPersistor.getProductId()!!
        val mPurchaseToken = mBillingInformationPersistor.getToken()!!

        // check if we are authenticated
        if (mAccountController.authentication().isAuthenticated) {
            attachToAccount(mProductId, mPurchaseToken)
        } else {
            launchIdentification(context, mProductId, mPurchaseToken)
        }
    }

    fun launchIdentification(context: Context, productId: String, token: String) {
        // Posting to a new Handler runs the page event and activity start after the current
        // message on this thread's Looper finishes, not inside the caller.
        Handler().post {
            analytics.page(Page("billing_account_screen_show", StringProperties("billing_account_screen_show")))
            val intent = SubscriptionRegistrationActivity.newIntent(context, productId, token)
            context.startActivity(intent)
        }
    }

    private fun attachToAccount(productId:String, purchaseToken: String) {
        analytics.track(Track("billing_silent_pairing", StringProperties("billing_silent_pairing")))
        val mBillingPairingListener = HeadlessBillingPairingListener(mAccountController, mBillingInformationPersistor, analytics)

        // The listener is set before pairing starts so the result reaches it; on success it clears
        // the persisted data and later syncs the account.
        mAccountController.billingPairing().setPairingListener(mBillingPairingListener)
        mAccountController.billingPairing().startPairingWithPurchase(urls.billingAccountPairing, productId, purchaseToken)
    }
}
