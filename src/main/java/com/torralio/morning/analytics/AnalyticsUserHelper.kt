/*
 * Derives user-related values for analytics: a class label for the account state and a device
 * identifier with a stored fallback.
 */
package com.torralio.morning.analytics

import android.content.Context
import android.provider.Settings

import com.torralio.android.account.AccountController
import com.torralio.morning.transversal.manager.PreferencesManager

const val ABO_USER_CLASS = "ABONNE"

private const val GOOGLE_PLAY_SUBSCRIBER_CLASS = "ABONNE_MATINALE_PLAYSTORE"

const val INSCRIT_USER_CLASS = "INSCRIT"

object AnalyticsUserHelper {

    /**
     * Checks in order: subscriber (their selectionCode if set, else ABO_USER_CLASS), then the
     * isPremium preference, then authentication. So an authenticated non-subscriber with isPremium
     * true gets GOOGLE_PLAY_SUBSCRIBER_CLASS, and anyone matching none gets null.
     */
    fun getUserClass(
            controller: AccountController,
            mPreferencesManager: PreferencesManager
    ) =
            if (controller.sync().isSubscriber) {
                if (controller.sync().selectionCode != null) {
                    controller.sync().selectionCode
                } else {
                    ABO_USER_CLASS
                }
            } else if (mPreferencesManager.isPremium) {
                GOOGLE_PLAY_SUBSCRIBER_CLASS;
            } else if (controller.authentication().isAuthenticated) {
                INSCRIT_USER_CLASS
            } else {
                null
            }

    fun lmdDeviceId(context: Context, preferencesManager: PreferencesManager): String {
        // Uses installationId when ANDROID_ID is null or the lookup throws.
        return try {
            Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                ?: preferencesManager.installationId
        } catch (e: Exception) {
            preferencesManager.installationId
        }
    }

}
