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

    /**
     * The request as the callers built it through the constructor's default arguments: [mask] names
     * the arguments left to their default (1 the deeplink, 2 the source, 4 the clear mode), which is
     * null for each; the deeplink is always left out.
     */
    constructor(analyticsSource: String?, clearMode: NavigationClearMode?, mask: Int) : this(
        null,
        if (mask and 2 != 0) null else analyticsSource,
        if (mask and 4 != 0) null else clearMode
    )

    /** How the back stack is cleared, under the name the settings menu's routes read it. */
    val extras: NavigationClearMode?
        get() = clearMode
}
