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
) {
    /**
     * The event as the callers built it through the constructor's default arguments: [mask] names the
     * flags left to their default (4 deeplink, 8 push, 16 app launch), false; a flag the call passed
     * is set.
     */
    constructor(uri: Uri, originSource: AnalyticsSource?, mask: Int) :
        this(uri, originSource, mask and 4 == 0, mask and 8 == 0, mask and 16 == 0)
}
