/*
 * Loads the store price of the current billing offer, but only on the calls the counter allows.
 * fetchPrice either queries the inventory at once or, while billing setup has not succeeded, sets
 * a flag that onSetupSucceed checks after setup() runs. Each query passes a new
 * BillingPricingListener that saves the result through the shared persistor.
 */
package com.torralio.android.account.subscription.pricinginfo

import com.torralio.android.billing.initialization.BillingInitializer
import com.torralio.android.billing.inventory.ProductInventoryRetriever

import javax.inject.Inject

import timber.log.Timber

class PlayStorePriceFetcher @Inject constructor(
    private val mBillingInitializer: BillingInitializer,
    private val mProductInventoryRetriever: ProductInventoryRetriever,
    private val mBillingOfferRetriever: BillingOfferRetriever,
    private val mBillingPricingPersistor: BillingPricingPersistor,
    private val mPriceFetcherCounter: PriceFetcherCounter
) : InAppPurchasePriceFetcher {

    private var mBillingSetUp: Boolean = false
    private var mShouldFetchProductPrice: Boolean = false

    override fun fetchPrice() {
        if (mPriceFetcherCounter.isFetchNeeded()) {
            if (mBillingSetUp) {
                fetchPriceSetupSafe()
            } else {
                mShouldFetchProductPrice = true
            }
        }
        // This runs on every call, including skipped and deferred ones, so the counter advances
        // whether or not a query was made.
        mPriceFetcherCounter.onFetchAsked()
    }

    fun setup() {
        mBillingInitializer.setupBilling(BillingSetupListener())
    }

    private fun fetchPriceSetupSafe() {

        // Get the current billing ID to use
        val billingIdToUse = mBillingOfferRetriever.getBillingIdToUse() ?: return

        try {
            mProductInventoryRetriever.getProductInformation(
                billingIdToUse,
                BillingPricingListener(mBillingPricingPersistor,
                    billingIdToUse)
            )
        } catch (ese: Exception) {
            ese.printStackTrace()
        }
    }

    private inner class BillingSetupListener : com.torralio.android.billing.initialization.BillingSetupListener {

        override fun onBillingNotSupported() {
            Timber.e("Billing not supported")
        }

        override fun onSetupSucceed() {
            // This is set before the pending check, so later fetchPrice calls query directly
            // instead of deferring.
            mBillingSetUp = true
            if (mShouldFetchProductPrice) {
                fetchPriceSetupSafe()
            }
        }
    }
}
