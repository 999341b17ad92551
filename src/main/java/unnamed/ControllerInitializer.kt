package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Builds the controller's lazy parts: 0 the main-thread handler, 1 the progress task, which posts
 * the track's progress every second while the player plays.
 */
class ControllerInitializer(val controller: AudioPlayerController, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> Handler(Looper.getMainLooper())
        else -> object : Runnable {
            override fun run() {
                val player = controller.player
                val duration = player.duration
                // An unknown duration is shown as 0 until the track is prepared.
                controller.eventHistory.value = PlaybackProgress(
                    player.currentPosition,
                    if (duration < 0L) 0L else duration
                )
                if (player.isPlaying) {
                    controller.getMainHandler().postDelayed(this, 1000L)
                }
            }
        }
    }
}
