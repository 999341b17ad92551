/*
 * Runs audio playback as an Android service whose onCreate builds, in order, a media session, an
 * ExoPlayer wrapped in AudioPlayerImpl, a session connector and a notification controller, and
 * links them all to one VoxaPlayer wrapper. The service passes itself to the notification builder
 * as its listener, and its overrides a and b stop the service or move it into and out of the
 * foreground. Bound clients reach the player and the service through PlayerBinder. The lateinit
 * fields are assigned only in onCreate, and onDestroy releases the session, detaches the wrapper
 * and releases the player.
 */
package fr.torralio.audio_player.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.util.Util
import java.util.Objects
import javax.inject.Inject
import unnamed.AnalyticsTracker
import unnamed.AudioFocusManager
import unnamed.AudioPlayer
import unnamed.AudioPlayerConfiguration
import unnamed.AudioPlayerImpl
import unnamed.AudioPlayerStatusManager
import unnamed.PlayerComponentProvider
import unnamed.PlayerErrorBuilder
import unnamed.VoxaPlayer
import unnamed.ca
import unnamed.Log2
import unnamed.PlayerSessionConnector
import unnamed.PlayerNotificationController
import unnamed.ExoPlayerSettings
import unnamed.buildExoPlayer

class AudioPlayerService : LifecycleService(), PlayerNotificationController.Listener {

    lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: PlayerSessionConnector
    private lateinit var playerNotificationManager: PlayerNotificationController
    lateinit var player: AudioPlayerImpl

    /**
     * Records whether startForeground is in effect, so b promotes or demotes the service only when
     * the ongoing state actually changes, not on every posted notification.
     */
    private var isForeground = false
    private var isBound = false

    // Injections
    @Inject
    lateinit var playerNotificationManagerBuilder: PlayerNotificationController.Builder
    @Inject
    lateinit var mediaSourceFactory: MediaSource.Factory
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

    override fun onCreate() {

        // Inject dependencies
        (application as? PlayerComponentProvider)
            ?.getPlayerComponent()
            ?.inject(this)
            ?: throw IllegalStateException("Application must implements PlayerComponentProvider interface.")

        super.onCreate()
        Log2.debug("On create $this")

        val packageManager = packageManager
        // The launch intent is null when the package has no launcher activity, and then the
        // session gets a null session activity; FLAG_IMMUTABLE is required for PendingIntents on
        // Android 12 and later.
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
            // An active session is one that media controllers and system media UI can discover and
            // send commands to.
            isActive = true
        }

        // Create the underlying player: seek back and seek forward increments, then build
        val playerBuilder = ExoPlayerSettings.Builder(applicationContext)
        val seekBackIncrementMillis = audioPlayerConfiguration.seekBackIncrementMillis
        // Every write to playerBuilder comes after ca.e(!playerBuilder.t), and t is set true only
        // just before buildExoPlayer is called, so all settings belong above that line.
        ca.e(!playerBuilder.t)
        playerBuilder.o = seekBackIncrementMillis
        val seekForwardIncrementMillis = audioPlayerConfiguration.seekForwardIncrementMillis
        ca.e(!playerBuilder.t)
        playerBuilder.n = seekForwardIncrementMillis
        ca.e(!playerBuilder.t)
        playerBuilder.t = true
        val internalPlayer = buildExoPlayer(playerBuilder, null)

        player = AudioPlayerImpl(
            applicationContext,
            audioFocusManager,
            internalPlayer,
            mediaSourceFactory,
            audioPlayerConfiguration,
            audioPlayerStatusManager,
            analyticsTracker,
            errorBuilder
        )

        // Build the media session connector (manage links between mediasession and player)
        val mediaSessionConnectorPlayer = VoxaPlayer(player)
        MediaControllerCompat(this, mediaSession.sessionToken)
        mediaSessionConnector = PlayerSessionConnector(mediaSession)
        mediaSessionConnector.e(mediaSessionConnectorPlayer)
        val mediaSessionCallback = MediaSessionCallback()
        // Register the callback as playback preparer, replacing the previous one in the command receivers
        val connector = mediaSessionConnector
        val previousPreparer = connector.j
        // Identity comparison makes registering the same instance again a no-op, and the contains
        // check keeps the instance from being added twice to the collection.
        if (previousPreparer !== mediaSessionCallback) {
            if (previousPreparer != null) {
                connector.d.remove(previousPreparer)
            }
            connector.j = mediaSessionCallback
            if (!connector.d.contains(mediaSessionCallback)) {
                connector.d.add(mediaSessionCallback)
            }
            connector.d()
        }

        // Update the player notification
        val notificationBuilder = playerNotificationManagerBuilder
        notificationBuilder.d = this
        // The channel is created only when f, the value passed to getString as the channel name,
        // is non-zero, and only on API 26 or higher, where NotificationChannel exists.
        if (notificationBuilder.f != 0) {
            if (Util.SDK_INT >= 26) {
                val notificationManager = Objects.requireNonNull(
                    notificationBuilder.a.getSystemService(Context.NOTIFICATION_SERVICE)
                ) as NotificationManager
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        notificationBuilder.c,
                        notificationBuilder.a.getString(notificationBuilder.f),
                        notificationBuilder.g
                    )
                )
            }
        }
        // notificationBuilder.d is this service, which implements PlayerNotificationController.Listener.
        playerNotificationManager = PlayerNotificationController(
            notificationBuilder.a,
            notificationBuilder.c,
            notificationBuilder.b,
            notificationBuilder.e,
            notificationBuilder.d,
            null,
            notificationBuilder.h,
            notificationBuilder.j,
            notificationBuilder.k,
            notificationBuilder.l,
            notificationBuilder.i,
            notificationBuilder.m,
            notificationBuilder.n,
            notificationBuilder.o,
            null
        )
        val sessionToken = mediaSession.sessionToken
        // The token is assigned only when it differs from the current one, so an equal token
        // leaves the controller untouched.
        if (!Util.areEqual(playerNotificationManager.u, sessionToken)) {
            playerNotificationManager.u = sessionToken
            if (playerNotificationManager.s) {
                playerNotificationManager.b()
            }
        }
        // The same VoxaPlayer instance goes to both the connector and the notification controller,
        // so both are driven by one wrapper around the player.
        playerNotificationManager.c(mediaSessionConnectorPlayer)
    }

    /**
     * Removes the notification through stopForeground(true), clears the flag and stops the
     * service; if clients are still bound, Android keeps the service alive until they unbind.
     */
    override fun a() {
        Log2.debug("On player notification cancelled")
        stopForeground(true)
        isForeground = false
        stopSelf()
    }

    override fun b(
        notificationId: Int,
        notification: Notification,
        ongoing: Boolean
    ) {

        Log2.debug("On player notification posted $notificationId $ongoing $isForeground")

        // Set service a foreground one
        if (ongoing && !isForeground) {
            // A service started with startForegroundService must call startForeground soon
            // afterwards on Android 8 and later, which the next line does with the posted
            // notification.
            ContextCompat.startForegroundService(
                applicationContext,
                Intent(applicationContext, this::class.java)
            )
            startForeground(notificationId, notification)
            isForeground = true
        }
        if (!ongoing && isForeground) {
            // stopForeground(false) keeps the notification on screen but no longer ties it to
            // foreground status, so the user can dismiss it.
            stopForeground(false)
            isForeground = false
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        Log2.debug("onBind $intent $this")
        // The super call lets LifecycleService dispatch its lifecycle event. Each bind returns a
        // new PlayerBinder, but every binder points at this same service and player.
        super.onBind(intent)
        isBound = true
        return PlayerBinder()
    }


    override fun onDestroy() {
        Log2.debug("onDestroy $this")
        isBound = false
        mediaSession.release()
        // The session is released first, then both links to the VoxaPlayer wrapper are cleared by
        // passing null, and only then is the player itself released.
        mediaSessionConnector.e(null)
        playerNotificationManager.c(null)
        player.release()

        super.onDestroy()
    }

    companion object {}

    /**
     * A plain Binder hands out direct object references, so getPlayer and getService work only for
     * clients in the same process.
     */
    inner class PlayerBinder : Binder() {
        fun getPlayer(): AudioPlayer {
            return player
        }

        fun getService(): AudioPlayerService = this@AudioPlayerService
    }
}
