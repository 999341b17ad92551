package com.torralio.android.account.subscription.pricinginfo

/**
 * Keeps the price and currency last known for each store product.
 */
interface BillingPricingPersistor {

    fun setPrice(billingIdToUse: String, price: String)

    fun getPrice(billingIdToUse: String): String

    fun setCurrency(billingIdToUse: String, symbol: String)

    fun getCurrency(billingIdToUse: String): String
}
