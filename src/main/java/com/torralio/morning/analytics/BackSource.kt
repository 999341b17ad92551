package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The source of the screen the user went back from, handed to the screen shown after it; null
 * when that screen gave none.
 */
data class BackSource(val source: AnalyticsSource?) {
    val value: String?
        get() = source?.name
}
