package unnamed

import fr.torralio.audioplayer.player.model.AudioTrack

/**
 * The names the player's controller (AudioPlayerController) gives a track's content.
 */
class AudioTrackContent(val id: String?)

/** The content the track reads: its id is the track's content id. */
val AudioTrack.content: AudioTrackContent
    get() = AudioTrackContent(contentId)
