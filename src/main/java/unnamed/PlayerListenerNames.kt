package unnamed

import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource

/*
 * The names the player's listener (PlayerListener) gives the controller's analytics tracker and
 * its error builder.
 */

/** Sends [event] from [source]. */
fun AnalyticsTracker.log(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)

/** The controller's error builder (the player service's [PlayerErrorBuilder]). */
val AudioPlayerController.appResources: AppResources
    get() = mediaSourceFactory

/** Records [error] as the app records its errors (logged and counted). */
fun AppResources.report(error: AppError) = error.record()

/** The track the queue is on, null past its end. */
fun PlaylistSnapshot.getCurrentTrack(): AudioTrack? = currentTrack()
