package fr.torralio.audioplayer.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.AudioFocusManager
import unnamed.AudioPlayerConfiguration
import unnamed.AudioPlayerImpl
import unnamed.AudioPlayer
import unnamed.AudioPlayerStatusManager
import unnamed.VoxaPlayer
import unnamed.co2
import unnamed.PlayerComponentProvider
import unnamed.PlayerErrorBuilder
import unnamed.PlayerNotificationManager

/**
 * Runs the session, player and notification, and enters or leaves the foreground through the
 * notification callbacks onNotificationCancelled() and onNotificationPosted() below.
 */
class AudioPlayerService : LifecycleService(), PlayerNotificationManager.NotificationListener {

    lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var playerNotificationManager: PlayerNotificationManager
    lateinit var player: AudioPlayerImpl

    private var isForeground = false
    private var isBound = false

    // Injections
    @Inject
    lateinit var audioFocusManager: AudioFocusManager
    @Inject
    lateinit var errorBuilder: PlayerErrorBuilder
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var audioPlayerConfiguration: AudioPlayerConfiguration
    @Inject
    lateinit var audioPlayerStatusManager: AudioPlayerStatusManager

    /**
     * Injection runs before super.onCreate() so injected fields are set before lifecycle work
     * starts. This throws if the application is not a PlayerComponentProvider or returns no
     * component.
     */
    override fun onCreate() {

        // Inject dependencies
        (application as? PlayerComponentProvider)
            ?.getPlayerComponent()
            ?.inject(this)
            ?: throw IllegalStateException("Application must implements PlayerComponentProvider interface.")

        super.onCreate()
        co2.e("On create $this")

        val packageManager = packageManager
        // With no launch intent, pendingIntent is null and the session gets no activity to open.
        val launcherIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val pendingIntent = launcherIntent?.let {
            PendingIntent.getActivity(
                this, 0, launcherIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Create MediaSession
        mediaSession = MediaSessionCompat(this, "LeMondeMediaService").apply {
            setSessionActivity(pendingIntent)
            // The session must be active to receive commands from controllers.
            isActive = true
        }

        // Create the underlying player: seek back and seek forward increments, then build
        val internalPlayer = ExoPlayer.Builder(applicationContext)
            .setSeekBackIncrementMs(audioPlayerConfiguration.seekBackIncrementMillis)
            .setSeekForwardIncrementMs(audioPlayerConfiguration.seekForwardIncrementMillis)
            .build()

        player = AudioPlayerImpl(
            applicationContext,
            audioFocusManager,
            internalPlayer,
            audioPlayerConfiguration,
            audioPlayerStatusManager,
            analyticsTracker,
            errorBuilder
        )

        // Build the media session connector (manage links between mediasession and player)
        val mediaSessionConnectorPlayer = VoxaPlayer(player)
        MediaControllerCompat(this, mediaSession.sessionToken)
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlayer(mediaSessionConnectorPlayer)
        val mediaSessionCallback = MediaSessionCallback()
        // Register the callback as playback preparer, replacing the previous one in the command receivers
        val connector = mediaSessionConnector
        // Preparers are compared by reference. The old one is removed from the command receivers
        // so it stops getting commands, and the new one is added only if absent, so there is never
        // a duplicate. The session's playback state is refreshed only when the preparer changes.
        connector.setPlaybackPreparer(mediaSessionCallback)

        // The notification follows the player and puts this service in the foreground while it plays
        playerNotificationManager = PlayerNotificationManager(this, mediaSession.sessionToken, this)
        playerNotificationManager.setPlayer(player)
    }

    /**
     * stopForeground(true) also removes the notification. stopSelf() ends the started state, and
     * the service stays alive while clients remain bound.
     */
    override fun onNotificationCancelled() {
        co2.e("On player notification cancelled")
        stopForeground(true)
        isForeground = false
        stopSelf()
    }

    override fun onNotificationPosted(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {

        co2.e("On player notification posted $notificationId $ongoing $isForeground")

        // Set service a foreground one
        if (ongoing && !isForeground) {
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(applicationContext, this::class.java)
            )
            startForeground(notificationId, notification)
            isForeground = true
        }
        if (!ongoing && isForeground) {
            // false keeps the notification shown while the service leaves foreground.
            stopForeground(false)
            isForeground = false
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        co2.e("onBind $intent $this")
        // LifecycleService needs super.onBind() to dispatch its lifecycle events.
        super.onBind(intent)
        isBound = true
        // A new binder is returned on each bind, but every binder exposes the same player.
        return PlayerBinder()
    }


    override fun onDestroy() {
        co2.e("onDestroy $this")
        isBound = false
        // The connector and notification are detached before the player is released.
        mediaSession.release()
        mediaSessionConnector.setPlayer(null)
        playerNotificationManager.setPlayer(null)
        player.release()

        super.onDestroy()
    }

    companion object {}

    inner class PlayerBinder : Binder() {
        fun getPlayer(): AudioPlayer {
            return player
        }

        fun getService(): AudioPlayerService = this@AudioPlayerService
    }
}
