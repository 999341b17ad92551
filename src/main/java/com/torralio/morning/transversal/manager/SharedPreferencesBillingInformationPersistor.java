/*
 * Keeps one pending purchase, a product id and its token, in the given SharedPreferences so it
 * survives restarts until flushBillingInformation removes it. Each setBillingInformation call
 * overwrites the previous pair. hasBillingInformation is true only while both values are present.
 */
package com.torralio.morning.transversal.manager;

import android.content.SharedPreferences;

import com.torralio.android.account.subscription.helper.BillingInformationPersistor;

import timber.log.Timber;

/**
 * SharedPreferencesBillingInformationPersistor
 */
public class SharedPreferencesBillingInformationPersistor implements BillingInformationPersistor {
    private static final String BILLING_TOKEN = "BILLING_TOKEN";
    private static final String BILLING_PRODUCT_ID = "BILLING_PRODUCT_ID";

    private final SharedPreferences mSharedPreferences;

    /**
     * Constructor
     *
     * @param sharedPreferences shared preference used to persist billing information
     */
    public SharedPreferencesBillingInformationPersistor(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    @Override
    public void setBillingInformation(String productId, String purchaseToken) {
        // Logs the product id only; the purchase token is not logged.
        Timber.i("Persist billing information until they are successfully sent to Le Monde backend\n Product Id : %s", productId);
        final SharedPreferences.Editor editor = mSharedPreferences.edit();

        editor.putString(BILLING_TOKEN, purchaseToken);
        editor.putString(BILLING_PRODUCT_ID, productId);

        // Both values go through one editor, so apply writes them as a single change.
        editor.apply();
    }

    @Override
    public void flushBillingInformation() {
        final SharedPreferences.Editor editor = mSharedPreferences.edit();

        editor.remove(BILLING_TOKEN);
        editor.remove(BILLING_PRODUCT_ID);

        editor.apply();
    }

    @Override
    public boolean hasBillingInformation() {
        final String token = mSharedPreferences.getString(BILLING_TOKEN, null);
        final String productId = mSharedPreferences.getString(BILLING_PRODUCT_ID, null);
        // False if either value is missing; a null argument to setBillingInformation removes that
        // key and so gives false here.
        return !(token == null || productId == null);
    }

    @Override
    public String getProductId() {
        return mSharedPreferences.getString(BILLING_PRODUCT_ID, null);
    }

    @Override
    public String getToken() {
        return mSharedPreferences.getString(BILLING_TOKEN, null);
    }

}
