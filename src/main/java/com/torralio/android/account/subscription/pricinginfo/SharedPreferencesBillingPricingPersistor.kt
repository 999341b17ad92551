/*
 * Keeps price and currency symbol strings in SharedPreferences, with one key pair per billing ID
 * formed by prefixing the ID.
 */
package com.torralio.android.account.subscription.pricinginfo

import android.content.SharedPreferences

class SharedPreferencesBillingPricingPersistor(
    private val mSharedPreferences: SharedPreferences
) : BillingPricingPersistor {

    override fun setPrice(billingIdToUse: String, price: String) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        mSharedPreferences.edit()
            .putString(BILLING_PRICING_PREFIX + billingIdToUse, price)
            .apply()
    }

    override fun getPrice(billingIdToUse: String): String {
        // Until a price is saved for this ID, the fixed DEFAULT_PRICE is returned.
        return mSharedPreferences.getString(BILLING_PRICING_PREFIX + billingIdToUse, DEFAULT_PRICE)
    }

    override fun setCurrency(billingIdToUse: String, symbol: String) {
        mSharedPreferences.edit()
            .putString(BILLING_CURRENCY_PREFIX + billingIdToUse, symbol)
            .apply()
    }

    override fun getCurrency(billingIdToUse: String): String {
        return mSharedPreferences.getString(BILLING_CURRENCY_PREFIX + billingIdToUse, DEFAULT_CURRENCY_SYMBOL)
    }

    companion object {
        const val DEFAULT_PRICE = "17,99"
        const val DEFAULT_CURRENCY_SYMBOL = "€"
        /**
         * Distinct prefixes keep the price and currency entries of one ID from overwriting each
         * other.
         */
        private const val BILLING_PRICING_PREFIX = "billing_pricing_"
        private const val BILLING_CURRENCY_PREFIX = "billing_currency_"
    }
}
