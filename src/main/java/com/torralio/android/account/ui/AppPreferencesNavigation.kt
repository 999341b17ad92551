/*
 * Declares what the host app supplies to the preferences screens: optional home and menu fragments
 * or their classes, boolean feature flags, and a subscription launcher whose extra arguments
 * default to null.
 */
package com.torralio.android.account.ui

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Navigation entry points the app provides to the preferences screens.
 */
interface AppPreferencesNavigation {

    val homeFragment: Fragment?

    val menuFragment: Fragment?

    val homeClass: Class<out Fragment>?

    val menuFragmentClass: Class<out Fragment>?

    val homeReorder: Boolean

    val menuReorder: Boolean

    val fontSettings: Boolean

    val notifications: Boolean

    val subscription: Boolean

    fun openSubscription(context: Context, source: String? = null, externalSource: String? = null, articleId: Long? = null)
}
