package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the edition sort (selection) screen.
 */
object EditionSortSource : AnalyticsSource {
    override val name: String = "edition_sort"

    /** Its button that opens the selection. */
    object SELECTION : AnalyticsSource {
        override val name: String = "edition_sort_selection"
    }

    /** A swipe on its cards. */
    object SWIPE : AnalyticsSource {
        override val name: String = "edition_sort_swipe"
    }
}
