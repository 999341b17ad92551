package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from a swipe between the pages of the article pager.
 */
object PagerSwipeSource : AnalyticsSource {
    override val name: String = "pager_swipe"
}
