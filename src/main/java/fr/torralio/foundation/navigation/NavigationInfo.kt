package fr.torralio.foundation.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.NavigationClearMode

/**
 * What a navigation request carries along to the screen it opens: the deeplink that led there,
 * the name of the analytics source and how the back stack is cleared before the screen is shown.
 * Screens find it in their arguments under "lmd_navigation_controller_arg_navigation_info".
 */
@Parcelize
data class NavigationInfo(
    val deeplinkInfo: DeeplinkInfo? = null,
    val analyticsSource: String? = null,
    val clearMode: NavigationClearMode? = null
) : Parcelable {

    /** How the back stack is cleared, under the name the settings menu's routes read it. */
    val extras: NavigationClearMode?
        get() = clearMode
}
