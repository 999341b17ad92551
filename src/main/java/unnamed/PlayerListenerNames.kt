package unnamed

import com.google.android.exoplayer2.MediaItem
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The names the player's listener (PlayerListener) gives ExoPlayer's media item and the
 * controller's analytics tracker.
 */
typealias PlayableItem = MediaItem

/** Sends [event] from [source]. */
fun AnalyticsTracker.log(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)
