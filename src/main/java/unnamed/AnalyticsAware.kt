package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * A screen whose source the activity reports with its own events.
 */
interface AnalyticsAware : AnalyticsSourceProvider {

    /**
     * Null while analytics are off for the screen.
     */
    fun provideAnalyticsSource(): AnalyticsSource? = if (isAnalyticsEnabled()) analyticsSource() else null
}
