package com.torralio.morning.settings

import android.os.Bundle
import com.torralio.morning.MorningApplication
import fr.torralio.settings.settings.ViewSource
import unnamed.BundleMapper
import unnamed.BundleUtils
import unnamed.ReceiptCheckManager
import unnamed.SilentLoginManager
import unnamed.UserSettingsServiceImpl

/* Names SettingsActivity's first-commit lines use. */

/** The setting the outside source asks for. */
val ViewSource.detail: String?
    get() = externalSource

fun SilentLoginManager.currentValue(): Boolean = forceRefresh

/** Assigns [value]: the manager runs a check that is due. */
fun SilentLoginManager.refresh(value: Boolean) {
    forceRefresh = value
}

fun ReceiptCheckManager.currentValue(): Boolean = forceRefresh

/** Assigns [value]: the manager runs a check that is due. */
fun ReceiptCheckManager.refresh(value: Boolean) {
    forceRefresh = value
}

fun MorningApplication.userSettings(): UserSettingsServiceImpl =
    MorningApplication.appComponent().userSettingsService() as UserSettingsServiceImpl

/** The stored theme mode: "system", "light" or "dark". */
fun UserSettingsServiceImpl.themeMode(): String = preferences.getTheme().name.lowercase()

/** The fragment data as a bundle ([BundleMapper.toBundle]). */
fun BundleUtils.toBundle(values: Map<String, Any?>): Bundle? = BundleMapper.toBundle(values)
