package unnamed

import com.google.android.exoplayer2.ForwardingPlayer
import fr.torralio.audioplayer.analytics.AudioPlayerSource

/**
 * The player the media session connector drives (lock screen, headset, other controllers): the
 * controller's ExoPlayer, whose play and pause go through [controller] as the player screen's button
 * does, so that they take or give up the audio focus and are tracked.
 */
class VoxaPlayer(val controller: AudioPlayerController) : ForwardingPlayer(controller.player) {

    override fun play() = controller.play(AudioPlayerSource.PLAYER)

    override fun pause() = controller.pause(AudioPlayerSource.PLAYER)
}
