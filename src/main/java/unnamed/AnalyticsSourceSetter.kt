package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * A screen that takes the source navigation gives it.
 */
interface AnalyticsSourceSetter : AnalyticsSourceProvider {
    override var analyticsSource: AnalyticsSource?
}
