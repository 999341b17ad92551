package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the reader's complete selection list.
 */
object UserSelectionSource : AnalyticsSource {
    override val name: String = "user_selection"
}
