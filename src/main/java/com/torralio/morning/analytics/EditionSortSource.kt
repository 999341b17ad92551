package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the edition sort (selection) screen.
 */
object EditionSortSource : AnalyticsSource {
    override val name: String = "edition_sort"
}
