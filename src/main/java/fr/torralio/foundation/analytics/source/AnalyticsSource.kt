package fr.torralio.foundation.analytics.source

/**
 * Where the user came from when a screen is shown or an event is sent (action bar, swipe, menu,
 * deeplink, ...). Its name is what navigation carries (NavigationInfo.analyticsSource) and what
 * analytics report.
 */
interface AnalyticsSource {
    val name: String
}
