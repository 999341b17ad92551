/*
 * Caches a price string and a currency string per product id in the given SharedPreferences, under
 * prefixed keys. Products never stored fall back to fixed default values.
 */
package com.torralio.morning.transversal.manager;

import android.content.SharedPreferences;

import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;

/**
 * SharedPreferencesBillingPricingPersistor
 */
public class SharedPreferencesBillingPricingPersistor implements BillingPricingPersistor {

    /**
     * Display string with a comma decimal separator, returned as is and never parsed.
     */
    final static String DEFAULT_PRICE = "17,99";
    /**
     * Unicode escape for the euro sign.
     */
    final static String DEFAULT_CURRENCY_SYMBOL = "\u20ac";

    private static final String BILLING_PRICING_PREFIX = "billing_pricing_";
    private static final String BILLING_CURRENCY_PREFIX = "billing_currency_";

    private final SharedPreferences mSharedPreferences;

    /**
     * Constructor
     *
     * @param sharedPreferences shared preference used to persist pricing information
     */
    public SharedPreferencesBillingPricingPersistor(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public void setPrice(String productId, String price) {
        // The key is prefix plus id: for example "billing_pricing_" with "monthly" gives
        // "billing_pricing_monthly", and a null id gives "billing_pricing_null".
        mSharedPreferences.edit().putString(BILLING_PRICING_PREFIX + productId, price).apply();
    }

    @Override
    public String getPrice(String productId) {
        return mSharedPreferences.getString(BILLING_PRICING_PREFIX + productId, DEFAULT_PRICE);
    }

    @Override
    public void setCurrency(String productId, String currency) {
        mSharedPreferences.edit().putString(BILLING_CURRENCY_PREFIX + productId, currency).apply();
    }

    @Override
    public String getCurrency(String productId) {
        // Uses the currency prefix, so a product's price and currency never share a key.
        return mSharedPreferences.getString(BILLING_CURRENCY_PREFIX + productId, DEFAULT_CURRENCY_SYMBOL);
    }

}
