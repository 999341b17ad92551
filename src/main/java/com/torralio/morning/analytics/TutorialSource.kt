package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the tutorial screen.
 */
object TutorialSource : AnalyticsSource {
    override val name: String = "tutorial"
}
