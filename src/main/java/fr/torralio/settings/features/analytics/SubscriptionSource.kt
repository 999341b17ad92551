package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/** The subscription screen opened from the settings. */
object SubscriptionSource : AnalyticsSource {
    override val name: String = "subscription"
}
