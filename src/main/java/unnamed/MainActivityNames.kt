package unnamed

import android.net.Uri
import fr.torralio.foundation.analytics.source.AnalyticsSource

// MainActivity's names for first-commit classes that are built under other names.

/** The activity's bus subscriber (the newest edition's listener). */
typealias MainBusSubscriber = MostRecentEditionListener

/** The messaging helper's implementation: the Batch push manager. */
typealias MessagingHelperImpl = BatchPushManager

/** The holder of the app's logger. */
typealias Logging = LogHolder

/**
 * The event as the callers built it through the constructor's default arguments: [mask] names the
 * flags left to their default (4 deeplink, 8 push, 16 app launch), false; a flag the call passed
 * is set.
 */
fun SchemeEvent(uri: Uri, originSource: AnalyticsSource?, mask: Int): SchemeEvent =
    SchemeEvent(uri, originSource, mask and 4 == 0, mask and 8 == 0, mask and 16 == 0)
