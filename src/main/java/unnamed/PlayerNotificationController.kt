package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player

/**
 * The player's notification (ExoPlayer's PlayerNotificationManager under the name the player
 * service uses): it follows the player given to c(), shows the current track as [adapter] describes
 * it, is ongoing while the player plays, and tells [listener] when it is posted or cancelled, so
 * that the service enters or leaves the foreground. u is the media session's token, s whether the
 * notification is shown, b() posts it again.
 */
class PlayerNotificationController(
    private val context: Context,
    private val channelId: String,
    private val notificationId: Int,
    private val adapter: MediaDescriptionAdapter?,
    private val listener: Listener?,
    // No custom actions: the app gives none.
    customActionReceiver: Nothing?,
    private val smallIconResourceId: Int,
    // The action icons: the app's builder gives none, so the notification has no action buttons
    // (the lock screen and headset act through the media session).
    playActionIconResourceId: Int,
    pauseActionIconResourceId: Int,
    stopActionIconResourceId: Int,
    rewindActionIconResourceId: Int,
    fastForwardActionIconResourceId: Int,
    previousActionIconResourceId: Int,
    nextActionIconResourceId: Int,
    private val groupKey: String?,
) {

    /**
     * The notification's listener: a when it is cancelled, b when it is posted.
     */
    interface Listener {
        fun a()

        fun b(notificationId: Int, notification: Notification, ongoing: Boolean)
    }

    /**
     * Gives the notification its title and text for the player's current track.
     */
    interface MediaDescriptionAdapter {
        fun getCurrentContentTitle(player: Player): CharSequence?

        fun getCurrentContentText(player: Player): CharSequence?
    }

    /**
     * The notification's settings, read by the service as it builds the notification: a context,
     * b notification id, c channel id, d listener, e description adapter, f channel name (string
     * id, 0 for no channel), g channel importance, h small icon, i..o the action icons (rewind,
     * play, pause, stop, fast forward, previous, next).
     */
    class Builder(@JvmField val a: Context, @JvmField val b: Int, @JvmField val c: String) {
        @JvmField var d: Listener? = null
        @JvmField var e: MediaDescriptionAdapter? = null
        @JvmField var f: Int = 0
        @JvmField var g: Int = NotificationManager.IMPORTANCE_LOW
        @JvmField var h: Int = 0
        @JvmField var i: Int = 0
        @JvmField var j: Int = 0
        @JvmField var k: Int = 0
        @JvmField var l: Int = 0
        @JvmField var m: Int = 0
        @JvmField var n: Int = 0
        @JvmField var o: Int = 0
    }

    @JvmField var u: MediaSessionCompat.Token? = null

    @JvmField var s: Boolean = false

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private var player: Player? = null

    private val playerListener = object : com.google.android.exoplayer2.Player.Listener {
        override fun onEvents(player: Player, events: com.google.android.exoplayer2.Player.Events) {
            b()
        }
    }

    /**
     * Follows [player] from now on; null stops following and cancels the notification.
     */
    fun c(player: Player?) {
        if (this.player === player) return
        this.player?.removeListener(playerListener)
        this.player = player
        if (player == null) {
            cancel()
            return
        }
        player.addListener(playerListener)
        b()
    }

    /**
     * Posts the notification for the player's current track, or cancels it when there is none.
     */
    fun b() {
        val player = player ?: return
        val title = adapter?.getCurrentContentTitle(player)
        // Nothing to show once the playlist is emptied or the player is idle.
        if (title == null || player.playbackState == Player.STATE_IDLE || player.mediaItemCount == 0) {
            cancel()
            return
        }
        val ongoing = player.playWhenReady && player.playbackState != Player.STATE_ENDED
        val style = android.support.v4.media.app.NotificationCompat.MediaStyle()
        u?.let { style.setMediaSession(it) }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconResourceId)
            .setContentTitle(title)
            .setContentText(adapter?.getCurrentContentText(player))
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setGroup(groupKey)
            .setStyle(style)
            .build()
        notificationManager.notify(notificationId, notification)
        s = true
        listener?.b(notificationId, notification, ongoing)
    }

    private fun cancel() {
        if (!s) return
        s = false
        notificationManager.cancel(notificationId)
        listener?.a()
    }
}
