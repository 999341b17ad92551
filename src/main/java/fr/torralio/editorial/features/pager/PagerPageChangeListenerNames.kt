package fr.torralio.editorial.features.pager

import fr.torralio.editorial.PagerElement
import fr.torralio.foundation.analytics.source.AnalyticsSource
import unnamed.PagerFragmentStateAdapter

// The names PagerPageChangeListener uses on its fragment and the fragment's pager adapter.

/** The position selected last. */
internal var EditorialPagerFragment.restoreState: Int
    get() = pageSelectedPosition
    set(value) {
        pageSelectedPosition = value
    }

/** Makes [source] the fragment's analytics source. */
internal fun EditorialPagerFragment.trackSource(source: AnalyticsSource?) {
    analyticsSource = source
}

internal val PagerFragmentStateAdapter.pager: EditorialPagerFragment
    get() = pagerFragment

internal val EditorialPagerFragment.elements: ArrayList<PagerElement>
    get() = pagerElements
