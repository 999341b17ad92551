package unnamed

import android.net.Uri
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * An opened URI with an optional analytics source. The three origin flags default to false.
 */
data class SchemeEvent(
    val uri: Uri,
    val originSource: AnalyticsSource?,
    val isDeeplink: Boolean = false,
    val isPush: Boolean = false,
    val isAppLaunch: Boolean = false
)
