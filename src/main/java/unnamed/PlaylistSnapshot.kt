package unnamed

import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * The playlist the player holds: every track the user chose (playable or not) and the index of the
 * current one in that whole list.
 */
data class PlaylistSnapshot(val index: Int, val tracks: List<AudioTrack>) {

    fun currentTrack(): AudioTrack? = tracks.getOrNull(index)

    /**
     * Index in [tracks] of the next playable track after the current one, or null at the last one.
     */
    fun nextTrackIndex(): Int? {
        if (index < 0) return null
        for (position in index + 1 until tracks.size) {
            if (tracks[position].isPlayable()) {
                return position
            }
        }
        return null
    }

    companion object {
        /**
         * [snapshot] with [index] as its current track (its tracks stay; [mask] is the copy's
         * default-argument mask).
         */
        fun withIndex(snapshot: PlaylistSnapshot, index: Int, mask: Int): PlaylistSnapshot = snapshot.copy(index = index)
    }
}

/**
 * What the host activity is asked to play: the player's tracks.
 */
typealias BaseArticleEntity = AudioTrack
