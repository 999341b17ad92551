/*
 * Fetches the A4S identifier asynchronously, then keeps it both in memory and in preferences;
 * because the class is a singleton, a4SId stays null until the callback from fetchA4SId delivers a
 * result.
 */
package com.torralio.morning.transversal.tools

import android.content.Context

import com.ad4screen.sdk.A4S
import com.torralio.morning.transversal.manager.PreferencesManager

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class MyA4SIdsProvider @Inject
constructor(var preferencesManager: PreferencesManager) {

    var a4SId: String? = null
        private set

    fun fetchA4SId(context: Context) = A4S.get(context).getA4SId(object : A4S.Callback<String> {
            override fun onResult(result: String?) {
                Timber.d(result ?: "No A4SId")
                preferencesManager.setAccengageId(result)
                a4SId = result
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                // Errors are only logged, so a4SId and the stored id keep whatever values they
                // held before.
                Timber.e(errorMessage)
            }
        })
}
