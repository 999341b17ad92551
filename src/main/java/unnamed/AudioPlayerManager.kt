package unnamed

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.Player
import fr.torralio.audioplayer.analytics.AudioPlayerSource
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.audioplayer.ui.view.MiniPlayerView
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.lang.ref.WeakReference

/**
 * The audio player as MainActivity sees it: binds the player service, plays what the screens ask
 * for, and keeps the mini player in step with the player.
 */
class AudioPlayerManager(
    val context: Context,
    val errorBuilder: AppResources,
    val navigator: Navigator,
) {

    var activityRef: WeakReference<FragmentActivity> = WeakReference(null)
    var miniPlayerRef: WeakReference<MiniPlayerView> = WeakReference(null)
    val connection = AudioPlayerConnection()

    /**
     * Set by the player modal while it shows: the mini player stays hidden meanwhile.
     */
    var isModalDisplayed: Boolean = false

    val miniPlayerContainer: View?
        get() = miniPlayerRef.get()

    /**
     * The player service the screens play on, once bound.
     */
    val destination: PlaybackService?
        get() = connection.service

    /**
     * Where the user started the current playback.
     */
    private var analyticsSource: AnalyticsSource? = null

    /**
     * A playlist asked for before the service was bound, played once it is.
     */
    private var pendingPlaylist: Pair<List<AudioTrack>, Int>? = null

    private val playlistObserver = Observer<PlaylistSnapshot> { snapshot -> showTrack(snapshot?.currentTrack()) }
    private val stateObserver = Observer<Any> { updateState() }
    private val progressObserver = Observer<Any> { progress -> updateProgress(progress as? PlaybackProgress) }
    private val timeDisplayObserver = Observer<TimeDisplayMode> { mode -> miniPlayerRef.get()?.updateTimeText(mode) }

    val connectionListener = object : AudioPlayerConnection.Listener {
        override fun onConnected(service: PlaybackService) {
            val controller = service.player
            controller.playlistQueue.observeForever(playlistObserver)
            controller.trackHistory.observeForever(stateObserver)
            controller.eventHistory.observeForever(progressObserver)
            controller.repeatState.observeForever(timeDisplayObserver)
            pendingPlaylist?.let { (tracks, index) ->
                pendingPlaylist = null
                controller.setPlaylist(tracks, index, analyticsSource ?: AudioPlayerSource)
            }
        }

        override fun onDisconnected() {
            miniPlayerRef.get()?.visibility = View.GONE
        }
    }

    fun currentActivity(): FragmentActivity? = activityRef.get()

    fun connect() {
        val activity = currentActivity() ?: return
        connection.bind(activity)
    }

    private fun controller(): AudioPlayerController? = connection.service?.player

    /**
     * Plays [list] from [index]; [value] is where the user started it.
     */
    fun onAnalyticsPlaylist(list: List<AudioTrack>, index: Int, value: AnalyticsSource?) {
        analyticsSource = value
        val controller = controller()
        if (controller == null) {
            pendingPlaylist = Pair(list, index)
            connect()
            return
        }
        controller.setPlaylist(list, index, value ?: AudioPlayerSource)
    }

    /**
     * Resumes the current track.
     */
    fun onAnalyticsPlay() {
        controller()?.play(analyticsSource ?: AudioPlayerSource)
    }

    /**
     * Opens the player, [value] being where the user opened it from.
     */
    fun onAnalyticsSource(value: AnalyticsSource?) {
        analyticsSource = value
        currentActivity()?.let { openPlayer(it) }
    }

    fun stop() {
        controller()?.stopPlayback(AudioPlayerSource)
    }

    /**
     * Shows the player modal: the mini player's tap (ViewClickDispatcher kind 0) on [activity].
     */
    fun openPlayer(activity: FragmentActivity) {
        ViewClickDispatcher(0, activity).onClick(miniPlayerContainer ?: return)
    }

    /**
     * The player modal went away: the mini player shows again while a track is loaded.
     */
    fun onModalClosed() {
        isModalDisplayed = false
        showTrack(controller()?.getCurrentAudioTrack())
    }

    fun toggleTimeDisplay() {
        val repeatState = controller()?.repeatState ?: return
        repeatState.value = if (repeatState.value == TimeDisplayMode.REMAINING) TimeDisplayMode.TOTAL else TimeDisplayMode.REMAINING
    }

    private fun showTrack(track: AudioTrack?) {
        val miniPlayer = miniPlayerRef.get() ?: return
        if (track == null) {
            miniPlayer.visibility = View.GONE
            return
        }
        val night = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        miniPlayer.bindTrack(if (night) "dark" else "light", track)
        miniPlayer.visibility = if (isModalDisplayed) View.GONE else View.VISIBLE
        updateState()
    }

    private fun updateState() {
        val miniPlayer = miniPlayerRef.get() ?: return
        val player = controller()?.player ?: return
        miniPlayer.applyState(
            when {
                player.playbackState == Player.STATE_BUFFERING -> PlaybackState.LOADING
                player.isPlaying -> PlaybackState.PLAYING
                else -> PlaybackState.PAUSED
            }
        )
    }

    private fun updateProgress(progress: PlaybackProgress?) {
        val miniPlayer = miniPlayerRef.get() ?: return
        miniPlayer.updateProgress(progress, controller()?.repeatState?.value ?: TimeDisplayMode.REMAINING)
    }
}
