package unnamed

import android.os.Bundle
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * A screen shown as a route, which tells the source it is tracked under and the arguments it was
 * opened with (given back with a login or subscription result coming back to it).
 */
interface NavigableFragment {

    val analyticsSource: AnalyticsSource?

    fun navigationArguments(): Bundle?
}
