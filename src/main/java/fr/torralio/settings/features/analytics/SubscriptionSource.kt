package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the subscription settings screen.
 */
object SubscriptionSource : AnalyticsSource {
    override val name: String = "subscription"

    /** Its entry in the settings. */
    object SETTINGS : AnalyticsSource {
        override val name: String = "subscription_settings"
    }
}
