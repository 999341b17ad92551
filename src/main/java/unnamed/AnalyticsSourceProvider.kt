package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * A screen that tells where the user came from. [analyticsSource] is the source it was given,
 * [defaultAnalyticsSource] the one it reports when it was given none.
 */
interface AnalyticsSourceProvider {

    val analyticsSource: AnalyticsSource?

    val defaultAnalyticsSource: AnalyticsSource?
        get() = null

    fun isAnalyticsEnabled(): Boolean = true

    /**
     * The source to report: the given one, else the default.
     */
    fun analyticsSource(): AnalyticsSource? = analyticsSource ?: defaultAnalyticsSource
}
