/*
 * Drives the subscription preview screen: shows the price of the chosen offer, waits for billing
 * setup when the user subscribes, launches the purchase, then pairs the token with the account or
 * sends the user to identify. Billing setup starts in the constructor and its result is cached in
 * BillingSetupInitializerListener, so onSubscribe either launches at once or shows a loader until
 * setup reports. Purchase results enter through onSubscriptionFlowFinished into BillingManager,
 * which calls SubscriptionFinishedListener. detach nulls the screen reference and every screen
 * call is null-safe.
 */
package com.torralio.android.account.subscription.presenter

import android.content.Intent

import com.torralio.android.account.AccountController
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.account.subscription.helper.HeadlessBillingPairingListener
import com.torralio.android.account.subscription.helper.SubscriptionUrls
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever
import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor
import com.torralio.android.account.subscription.view.SubscriptionScreen
import com.torralio.android.analytics.Analytics
import com.torralio.android.billing.billingchannel.BillingManager
import com.torralio.android.billing.billingchannel.BillingPurchaseListener
import com.torralio.android.billing.billingchannel.model.Purchase
import com.torralio.android.billing.initialization.BillingInitializer

import javax.inject.Inject

import timber.log.Timber

class SubscriptionPreviewPresenterImpl @Inject constructor(private val mBillingPricingPersistor: BillingPricingPersistor,
                                                           billingInitializer: BillingInitializer,
                                                           private val mBillingOfferRetriever: BillingOfferRetriever,
                                                           private val mBillingSetupInitializerListener: BillingSetupInitializerListener,
                                                           private val mBillingManager: BillingManager,
                                                           private val mAccountController: AccountController,
                                                           private val urls: SubscriptionUrls,
                                                           private val mBillingInformationPersistor: BillingInformationPersistor,
                                                           private val analytics: Analytics) : SubscriptionPreviewPresenter {

    /**
     * Set only in attach when an offer id exists and a pairing URL is configured;
     * launchSubscription and onPurchaseSucceed read it with !!, so they depend on attach having
     * set it.
     */
    private var mProductId: String? = null

    private var mSubscriptionScreen: SubscriptionScreen? = null

    /**
     * Setup starts as soon as the presenter is built, before any screen attaches, so its result
     * may already be cached when onSubscribe runs.
     */
    init {
        billingInitializer.setupBilling(mBillingSetupInitializerListener)
    }

    override fun attach(subscriptionScreen: SubscriptionScreen) {
        this.mSubscriptionScreen = subscriptionScreen
        val billingIdToUse = mBillingOfferRetriever.billingIdToUse

        // With no billing id the screen gets neither pricing nor the not-found message.
        billingIdToUse?.let {
            val configPricing = mBillingPricingPersistor.getPrice(it)
            val configCurrency = mBillingPricingPersistor.getCurrency(it)

            // Without a pairing URL the offer is shown as not found and mProductId stays unset.
            if (urls.billingAccountPairing != null) {
                mProductId = it
                mSubscriptionScreen?.setPricing(configPricing, configCurrency)
            } else {
                mSubscriptionScreen?.showOfferNotFoundMessage()
            }
        }
    }

    override fun detach() {
        mSubscriptionScreen = null
    }

    override fun onSubscribe() {
        // A new SetupListener each time; if setup already finished it runs immediately, otherwise
        // the loader shows until setup reports.
        mBillingSetupInitializerListener.setSetupFinishedListener(SetupListener())
    }

    override fun onSubscriptionFlowFinished(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards the activity result so BillingManager can deliver the purchase outcome to the
        // listener set in launchSubscription.
        mBillingManager.handleActivityResult(requestCode, resultCode, data)
    }

    private fun launchSubscription() {
        // The purchase listener is set before launching so the result routed through
        // onSubscriptionFlowFinished reaches it.
        this.mBillingManager.setBillingPurchaseListener(SubscriptionFinishedListener())
        mSubscriptionScreen?.hideLoader()
        mSubscriptionScreen?.launchSubscriptionScreen(mBillingManager, mProductId!!)
    }

    private fun attachToAccount(token: String) {
        mSubscriptionScreen?.showLoader()
        // HeadedBillingPairingListener adds screen updates on top of the inherited flush-and-sync
        // behaviour.
        mAccountController.billingPairing().setPairingListener(HeadedBillingPairingListener(mAccountController, mBillingInformationPersistor, analytics))
        mAccountController.billingPairing().startPairingWithPurchase(urls.billingAccountPairing, mProductId, token)
    }

    private inner class SubscriptionFinishedListener : BillingPurchaseListener {

        override fun onPurchaseSucceed(purchase: Purchase) {
            val purchaseToken = purchase.token
            Timber.d("purchase token received")
            // Persisted before the screen check so the token stays stored for a later pairing even
            // when the screen has detached.
            mBillingInformationPersistor.setBillingInformation(mProductId!!, purchaseToken)

            if (mSubscriptionScreen == null) {
                return
            }

            // Signed-in users pair the token right away; others are sent to identify with the
            // product id and token.
            if (mAccountController.authentication().isAuthenticated) {
                attachToAccount(purchaseToken)
            } else if (mProductId != null) {
                mSubscriptionScreen?.launchIdentification(mProductId!!, purchaseToken)
            }
        }

        override fun onPurchaseFailed(message: String) {
            mSubscriptionScreen?.showIAPError()
        }
    }

    private inner class SetupListener : BillingSetupInitializerListener.SetupFinishedListener {

        override fun onSetupPending() {
            mSubscriptionScreen?.showLoader()
        }

        override fun onSetupFinished(initializationStatus: BillingSetupInitializerListener.InitializationStatus?) {
            // The else branch only covers the nullable type; the setup listener always stores a
            // status before calling back.
            when (initializationStatus) {
                BillingSetupInitializerListener.InitializationStatus.SUCCESS -> launchSubscription()
                BillingSetupInitializerListener.InitializationStatus.FAILED -> {
                    mSubscriptionScreen?.hideLoader()
                    mSubscriptionScreen?.showIAPError()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Inner class so it can reach mSubscriptionScreen; each override runs the inherited headless
     * behaviour first, then updates the screen if one is attached.
     */
    private inner class HeadedBillingPairingListener(accountController: AccountController,
                                                     billingInformationPersistor: BillingInformationPersistor,
                                                     analytics: Analytics) : HeadlessBillingPairingListener(accountController, billingInformationPersistor, analytics) {

        override fun onPairingFailed(errorMessage: String?, internalCode: Int?) {
            super.onPairingFailed(errorMessage, internalCode)

            if (mSubscriptionScreen != null) {
                mSubscriptionScreen?.hideLoader()
                mSubscriptionScreen?.showAccountError()
            }
        }

        override fun onPairingSucceed() {
            super.onPairingSucceed()

            if (mSubscriptionScreen != null) {
                // The parent has already flushed billing data and scheduled the delayed account
                // sync; the screen is told to wait for user information meanwhile.
                mSubscriptionScreen?.waitForUserInformation()
            }
        }
    }

}
