package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the card menu of the selection.
 */
object MenuSelectionSource : AnalyticsSource {
    override val name: String = "menu_selection"
}
