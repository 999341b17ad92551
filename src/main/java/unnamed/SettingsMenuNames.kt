package unnamed

import android.content.Context
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.ScreenTransition

/**
 * The names the settings menu (SettingsFragment) gives to parts that the app has under other names.
 */
typealias SettingsSection = MenuTarget

typealias SettingsScreenType = ViewSourceType

typealias FragmentCallback = TaggedWrapper

typealias TextSizeFragment = com.torralio.android.account.ui.DisplayPreferencesFragment

typealias ConditionsFragment = com.torralio.android.account.ui.ConditionsListFragment

typealias RestorePurchaseFragment = com.torralio.android.account.ui.RestorePurchaseFragment

/**
 * A dependency taken from the component must be there: a missing binding fails at once.
 */
object DependencyChecks {
    @JvmStatic
    fun requireProvided(value: Any?) {
        ComponentPreconditions.checkNotNullFromComponent(value)
    }
}

/** The analytics source a navigation request names. */
object NavigationSources {
    @JvmStatic
    fun analyticsSourceOf(navigationInfo: NavigationInfo): AnalyticsSource? =
        AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)
}

/** The size class of the screen the context shows on. */
object ScreenSizes {
    @JvmStatic
    fun sizeClassOf(context: Context) = context.getCardSize()
}

/** The transitions of the settings menu's screens: pushed from the right, or rising as a sheet. */
object Transitions {
    @JvmStatic
    fun forwardTransition(navigationController: NavigationController): ScreenTransition =
        createSlideRightTransition(navigationController)

    @JvmStatic
    fun modalTransition(navigationController: NavigationController): ScreenTransition =
        createBottomSheetTransition(navigationController)
}
