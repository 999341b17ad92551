package fr.torralio.foundation.navigation

import unnamed.NavigationClearMode

/**
 * The request as the callers built it through the constructor's default arguments: [mask] names
 * the arguments left to their default (1 the deeplink, 2 the source, 4 the clear mode), which is
 * null for each; the deeplink is always left out.
 */
fun NavigationInfo(analyticsSource: String?, clearMode: NavigationClearMode?, mask: Int): NavigationInfo =
    NavigationInfo(
        null,
        if (mask and 2 != 0) null else analyticsSource,
        if (mask and 4 != 0) null else clearMode
    )
