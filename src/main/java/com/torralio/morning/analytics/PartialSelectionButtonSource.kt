package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the button that opens the partial selection.
 */
object PartialSelectionButtonSource : AnalyticsSource {
    override val name: String = "partial_selection_button"

    /** The one on the swipe cards. */
    object SWIPE_CARD : AnalyticsSource {
        override val name: String = "partial_selection_button_swipe_card"
    }
}
