package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from a change of the reader's premium status.
 */
object PremiumStatusChangedSource : AnalyticsSource {
    override val name: String = "premium_status_changed"

    /** Seen by the main screen. */
    object MAIN : AnalyticsSource {
        override val name: String = "premium_status_changed_main"
    }
}
