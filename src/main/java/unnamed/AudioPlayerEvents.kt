package unnamed

import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * An analytics event of the audio player about [track]. [action] is what happened:
 * 0 rewind, 2 end of track, 3 fast forward, 4 next, 5 pause, 6 start of track, 7 seek, 9 previous,
 * 10 play, 11 stop.
 */
class TrackEvent(val track: AudioTrack, state: TrackPosition, val action: Int) : AnalyticsEventBase() {

    // The state object is updated in place by the controller: the values are read now.
    val position: Long = state.position
    val previousPosition: Long = state.previousPosition
    val duration: Long = state.duration
    val speed: Float = state.speed

    override val eventName: String
        get() = when (action) {
            0 -> "audio_rewind"
            2 -> "audio_end_of_track"
            3 -> "audio_fast_forward"
            4 -> "audio_next"
            5 -> "audio_pause"
            6 -> "audio_start_of_track"
            7 -> "audio_seek"
            9 -> "audio_previous"
            10 -> "audio_play"
            11 -> "audio_stop"
            else -> "audio_player"
        }

    override fun propertiesFor(provider: String): Map<String, Any?>? = mapOf(
        "track_id" to track.id,
        "track_type" to track.type.name.lowercase(),
        "position" to position,
        "previous_position" to previousPosition,
        "duration" to duration,
        "speed" to speed,
    )
}

/**
 * The source of a change the controller asked the player for, kept until the player reports it.
 */
data class PendingEvent(val source: AnalyticsSource)

/**
 * The player's state as the article pages are told of it: the track, its content, the playlist and
 * a status ("playing", "paused", "buffering").
 */
sealed class PlayerEvent(
    val trackId: String,
    val contentId: String?,
    val playlistIds: List<String>,
    val status: String,
) {
    override fun toString(): String = "${javaClass.simpleName}(trackId=$trackId, status=$status)"
}

class PlayerEventPlaying(trackId: String, contentId: String?, playlistIds: List<String>, status: String) :
    PlayerEvent(trackId, contentId, playlistIds, status)

class PlayerEventNotPlaying(trackId: String, contentId: String?, playlistIds: List<String>, status: String) :
    PlayerEvent(trackId, contentId, playlistIds, status)
