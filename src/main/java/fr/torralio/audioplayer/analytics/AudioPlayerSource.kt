package fr.torralio.audioplayer.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the audio player screen.
 */
object AudioPlayerSource : AnalyticsSource {
    override val name: String = "audio_player"

    /** Its playback controls. */
    object PLAYER : AnalyticsSource {
        override val name: String = "audio_player_player"
    }
}
