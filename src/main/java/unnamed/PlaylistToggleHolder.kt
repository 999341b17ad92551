package unnamed

import androidx.recyclerview.widget.RecyclerView
import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * The full list's playlist toggle row: the selection's tracks, and the player service it plays
 * them on once the service is bound.
 */
internal class PlaylistToggleHolder(
    @JvmField val playlistHolder: AudioPlayerManager,
    @JvmField val toggleView: PlaylistToggleView,
) : RecyclerView.ViewHolder(toggleView) {

    var tracks: List<AudioTrack?> = emptyList()

    var destination: PlaybackService? = null
        private set

    fun updateDestination(dest: PlaybackService) {
        destination = dest
    }
}

/**
 * A track the playlist toggle counts: there and playable (the list's rows without a track are
 * null).
 */
fun AudioTrack?.isUnplayed(): Boolean = this != null && isPlayable()
