package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * A screen that keeps the analytics source it was given until one of its pages is shown to take
 * it.
 */
interface LifecycleAware {

    /**
     * The source given while no page could take it, else null.
     */
    fun getPendingAnalyticsSource(): AnalyticsSource?
}
