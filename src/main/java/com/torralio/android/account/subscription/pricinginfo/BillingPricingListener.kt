/*
 * Turns store product details into a two-decimal price string and a currency symbol, and saves
 * both under the billing ID given at construction.
 */
package com.torralio.android.account.subscription.pricinginfo

import com.torralio.android.billing.inventory.BillingSkuInfoListener
import com.torralio.android.billing.inventory.model.SkuDetails

import java.util.Currency

import timber.log.Timber

class BillingPricingListener(
    private val mBillingPricingPersistor: BillingPricingPersistor,
    private val mBillingIdToUse: String
) : BillingSkuInfoListener {

    override fun onInformationFetchFailed(message: String) {
        Timber.e("Cannot fetch price")
    }

    override fun onProductInfoAvailable(skuDetails: SkuDetails?) {
        // Null details, a zero amount or a missing currency code return here without writing
        // anything.
        if (!isSkuDetailValid(skuDetails)) {
            return
        }

        // Micros are millionths of the unit, so 17990000 gives 17.99, formatted with the default
        // locale's decimal separator.
        val price = (skuDetails!!.priceAmountMicros / 1_000_000F)
            .let { String.format("%.2f", it) }


        val currencySymbol = try {
            val currencyCode = skuDetails.priceCurrencyCode ?: ""
            Currency.getInstance(currencyCode).symbol
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Invalid currency symbol")
            return
        }

        mBillingPricingPersistor.setPrice(mBillingIdToUse, price)
        mBillingPricingPersistor.setCurrency(mBillingIdToUse, currencySymbol)
    }

    private fun isSkuDetailValid(skuDetails: SkuDetails?): Boolean {
        return skuDetails != null
            && skuDetails.priceAmountMicros != 0F
            && skuDetails.priceCurrencyCode != null
    }
}
