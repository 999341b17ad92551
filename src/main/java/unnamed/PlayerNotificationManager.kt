package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.torralio.morning.R

/**
 * The player's notification (the older service's notification manager): it follows the
 * [AudioPlayerController] it is given, shows the current track, is ongoing while the player plays,
 * and tells [listener] when it is posted or cancelled, so that the service enters or leaves the
 * foreground.
 */
class PlayerNotificationManager(
    private val context: Context,
    private val sessionToken: MediaSessionCompat.Token,
    private val listener: NotificationListener,
) : Player.Listener {

    interface NotificationListener {
        fun onNotificationCancelled()

        fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean)
    }

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private var controller: AudioPlayerController? = null

    private var posted = false

    init {
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.audio_player_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    /**
     * Follows [controller]'s player from now on; null stops following and cancels the
     * notification.
     */
    fun setPlayer(controller: AudioPlayerController?) {
        this.controller?.player?.removeListener(this)
        this.controller = controller
        if (controller == null) {
            cancel()
            return
        }
        controller.player.addListener(this)
        update()
    }

    override fun onEvents(player: Player, events: Player.Events) {
        update()
    }

    private fun update() {
        val controller = controller ?: return
        val player = controller.player
        val track = controller.getCurrentAudioTrack()
        // Nothing to show once the playlist is emptied or the player is idle.
        if (track == null || player.playbackState == Player.STATE_IDLE || player.mediaItemCount == 0) {
            cancel()
            return
        }
        val ongoing = player.playWhenReady && player.playbackState != Player.STATE_ENDED
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(track.title)
            .setContentText(track.podcastName)
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(android.support.v4.media.app.NotificationCompat.MediaStyle().setMediaSession(sessionToken))
            .build()
        notificationManager.notify(NOTIFICATION_ID, notification)
        posted = true
        listener.onNotificationPosted(NOTIFICATION_ID, notification, ongoing)
    }

    private fun cancel() {
        if (!posted) return
        posted = false
        notificationManager.cancel(NOTIFICATION_ID)
        listener.onNotificationCancelled()
    }

    companion object {
        const val CHANNEL_ID = "audio_player"
        const val NOTIFICATION_ID = 1001
    }
}
