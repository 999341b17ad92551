package fr.torralio.foundation.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Contains opening mode for a deeplink.
 * @property isPush True if deeplink has been opened with a Push notification, false otherwise.
 * @property isAppLaunch True if deeplink was the deeplink that opened the application.
 */
@Parcelize
data class OpeningMode(val isPush: Boolean, val isAppLaunch: Boolean) : Parcelable
