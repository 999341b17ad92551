/*
 * Counts price-fetch requests in SharedPreferences and allows a fetch on every third one, with the
 * counter starting at 0 when nothing is stored.
 */
package com.torralio.android.account.subscription.pricinginfo

import android.content.SharedPreferences

class SharedPreferencesPriceFetcherCounter(
    private val mSharedPreferences: SharedPreferences
) : PriceFetcherCounter {

    override fun isFetchNeeded(): Boolean {
        // Counter 0 allows a fetch, 1 and 2 do not, and 3 does again, so requests one, four, seven
        // and so on fetch.
        return (getCurrentCounter() % FETCH_PERIOD) == 0
    }

    private fun getCurrentCounter(): Int {
        return mSharedPreferences.getInt(PRICE_FETCHER_COUNTER, 0)
    }

    override fun onFetchAsked() {
        val currentCounter = getCurrentCounter()
        mSharedPreferences.edit()
            .putInt(PRICE_FETCHER_COUNTER, currentCounter + 1)
            .apply()
    }

    companion object {
        private const val FETCH_PERIOD = 3
        private const val PRICE_FETCHER_COUNTER = "price_fetcher_counter"
    }
}
