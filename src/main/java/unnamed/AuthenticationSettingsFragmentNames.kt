package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo

/** The source the navigation carries (the settings configuration doesn't change it). */
fun AnalyticsSourceFactory.create(settingsConfiguration: SettingsConfiguration, navigationInfo: NavigationInfo): AnalyticsSource? =
    fromNavigationInfo(navigationInfo)

/** The deep link the navigation carries. */
val NavigationInfo.data: DeeplinkInfo? get() = deeplinkInfo
