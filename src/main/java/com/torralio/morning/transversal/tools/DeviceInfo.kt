/*
 * Supplies a device identifier, preferring the system ANDROID_ID and falling back to the
 * installation id held by PreferencesManager.
 */
package com.torralio.morning.transversal.tools

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.torralio.morning.transversal.manager.PreferencesManager

import javax.inject.Inject

class DeviceInfo @Inject
constructor(@JvmField val context: Context, preferencesManager: PreferencesManager) {

    val preferencesManager: PreferencesManager

    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = try {
            // A null ANDROID_ID and any exception from the resolver both lead to the same stored
            // installation id, so callers always get a value from one of these two sources.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: preferencesManager.installationId
        } catch (exc: Exception) {
            preferencesManager.installationId
        }

    init {
        this.preferencesManager = preferencesManager
    }
}
