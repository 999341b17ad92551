package fr.torralio.audioplayer.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the playlist of the audio player.
 */
object AudioPlayerPlaylistSource : AnalyticsSource {
    override val name: String = "audio_player_playlist"

    /** The list itself. */
    object PLAYLIST : AnalyticsSource {
        override val name: String = "audio_player_playlist_playlist"
    }
}
