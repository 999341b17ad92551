package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the wall that asks the reader to subscribe.
 */
object SubscriptionWallSource : AnalyticsSource {
    override val name: String = "subscription_wall"
}
