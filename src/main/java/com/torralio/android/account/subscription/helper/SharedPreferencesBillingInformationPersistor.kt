/*
 * Keeps a purchase's product id and token in SharedPreferences until they are flushed, so a
 * purchase can be paired with an account later. Each write or removal uses one editor and applies
 * both keys together; reads return null when a key is absent.
 */
package com.torralio.android.account.subscription.helper

import android.content.SharedPreferences

import timber.log.Timber

class SharedPreferencesBillingInformationPersistor(private val mSharedPreferences: SharedPreferences) : BillingInformationPersistor {

    override fun getProductId(): String? {
        return mSharedPreferences.getString(BILLING_PRODUCT_ID, null)
    }

    override fun getToken(): String? {
        return mSharedPreferences.getString(BILLING_TOKEN, null)
    }

    override fun setBillingInformation(productId: String, token: String) {
        Timber.i("Persist billing information until they are successfully sent to Example News backend\n Product Id : %s", productId)
        val editor = mSharedPreferences.edit()
        editor.putString(BILLING_TOKEN, token)
        editor.putString(BILLING_PRODUCT_ID, productId)

        // apply() updates the in-memory values at once and writes to disk in the background, so
        // later reads see both values even before the disk write ends.
        editor.apply()
    }

    override fun flushBillingInformation() {
        val editor = mSharedPreferences.edit()
        editor.remove(BILLING_TOKEN)
        editor.remove(BILLING_PRODUCT_ID)

        editor.apply()
    }

    /**
     * Both keys must be present; a state holding only one of them counts as having no billing
     * information.
     */
    override fun hasBillingInformation(): Boolean {
        val billingToken = mSharedPreferences.getString(BILLING_TOKEN, null)
        val productId = mSharedPreferences.getString(BILLING_PRODUCT_ID, null)
        return billingToken != null && productId != null
    }

    companion object {
        private const val BILLING_TOKEN = "BILLING_TOKEN"
        private const val BILLING_PRODUCT_ID = "BILLING_PRODUCT_ID"
    }

}
