package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the reader's partial selection list.
 */
object UserPartialSelectionSource : AnalyticsSource {
    override val name: String = "user_partial_selection"
}
