package unnamed

import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The names the player service gives the controller: the player it builds and the one its binder hands out.
 */
typealias AudioPlayerImpl = AudioPlayerController

typealias AudioPlayer = AudioPlayerController

/**
 * The analytics event of a track at the controller's playback state (TrackState(track, state, action)), and
 * the player listener's copies of the playlist: copyOf(snapshot, index, mask) with [index] as the current
 * track, or the snapshot unchanged when the mask leaves both arguments to their default (3).
 */
object TrackState {
    operator fun invoke(track: AudioTrack, state: TrackPosition, action: Int): TrackEvent = TrackEvent(track, state, action)

    fun copyOf(snapshot: PlaylistSnapshot, index: Int, mask: Int): PlaylistSnapshot =
        if (mask == 3) snapshot.copy() else PlaylistSnapshot.withIndex(snapshot, index, mask)
}

/**
 * Sends [event] from [source] to the tracker's providers.
 */
fun AnalyticsTrackerImpl.send(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)
