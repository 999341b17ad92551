package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/** The source a navigation hands a screen, as the other screens read it. */
object NavigationAnalytics {
    fun sourceFor(navigationInfo: NavigationInfo): AnalyticsSource? = AnalyticsSourceFactory.fromNavigationInfo(navigationInfo)
}

/** The error's message, as the alert shows it. */
fun ErrorDetails.message(): String? = message
