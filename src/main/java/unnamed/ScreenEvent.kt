package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/** An event of a screen and the source the user came from. */
class ScreenEvent(val event: AnalyticsEventBase, val source: AnalyticsSource?)
