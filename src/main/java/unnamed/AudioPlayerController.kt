package unnamed

import android.content.Context
import android.media.AudioFocusRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.MediaItem.ClippingConfiguration
import com.google.android.exoplayer2.MediaItem.LiveConfiguration
import com.google.android.exoplayer2.MediaItem.RequestMetadata
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.Util
import fr.torralio.audioplayer.analytics.AudioInterruptionSource
import fr.torralio.audioplayer.analytics.TrackChangeSource
import fr.torralio.audioplayer.player.model.AudioTrack
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.util.Collections
import java.util.concurrent.Executor

class AudioPlayerController(
    context: Context,
    val focusManager: AudioFocusManager,
    val player: ExoPlayer,
    val sourceConfig: AudioPlayerConfiguration,
    val trackFactory: AudioPlayerStatusManager,
    val analyticsLogger: AnalyticsTracker,
    val mediaSourceFactory: AppResources,
) : Player, com.google.android.exoplayer2.Player.Listener {

    /**
     * On API 28+ the context's main executor is used; older versions post to a Handler on the main
     * looper. Either way, tasks given to it run on the main thread.
     */
    val executor: Executor = when {
        Build.VERSION.SDK_INT >= 28 -> context.mainExecutor
        else -> Executor(Handler(context.mainLooper)::post)
    }
    val playbackState: TrackPosition = TrackPosition()
    val playlistQueue: MutableLiveData<PlaylistSnapshot> = MutableLiveData<PlaylistSnapshot>()
    val trackHistory: MutableLiveData<Any> = MutableLiveData<Any>()
    val eventHistory: MutableLiveData<Any> = MutableLiveData<Any>()
    val repeatState: MutableLiveData<TimeDisplayMode> = MutableLiveData<TimeDisplayMode>(TimeDisplayMode.REMAINING)
    val errorState: MutableLiveData<Any> = MutableLiveData<Any>()
    val volumeState: MutableLiveData<PlaybackSpeed> = MutableLiveData<PlaybackSpeed>()
    val mainHandler: Lazy<Any> = LazyFactory.create(ControllerInitializer(this, 0))
    val progressTask: Lazy<Any> = LazyFactory.create(ControllerInitializer(this, 1))
    var hasAudioFocus: Boolean = false
    var ignoreFocusChange: Boolean = false
    var pendingEvent: PendingEvent? = null

    val playerListener = PlayerListener(this)

    init {
        playbackState.apply {
            mediaItemIndex = 0
            position = 0L
            previousPosition = 0L
            duration = 0L
            playWhenReady = true
            speed = 1f
        }

        // Restores the playback speed saved in the preferences (index into the available speeds)
        val configuration = sourceConfig as DefaultAudioPlayerConfiguration
        val availableSpeeds = configuration.playbackSpeeds()
        // The preference holds an index into playbackSpeeds(), not a speed, and defaults to 1. If
        // the index is out of range, getOrNull gives null: no speed is applied and volumeState
        // stays unset.
        val speedIndex = (configuration.preferences as PreferencesStore).get(
            configuration.speedKey,
            1,
            Int::class
        ) as Int? ?: 1
        val speed = availableSpeeds.getOrNull(speedIndex) as Float?
        if (speed != null) {
            setPlaybackSpeed(speed)
            volumeState.l(PlaybackSpeed(speed, speedIndex))
        }

        // The listener is registered before focusManager gets this controller, so focus callbacks
        // can only reach a controller that already listens to the player.
        addListener(playerListener)
        focusManager.controller = this
    }

    /**
     * The default argument is read at call time, so previousPosition is the player position before
     * the state is rebuilt.
     */
    private fun seekTo(previousPosition: Long = player.i0()) {
        updatePlaybackState(player.T(), previousPosition)
    }

    override fun A(): Int = player.A()

    override fun B() {
        player.B()
    }

    override fun C(): Int = player.C()

    override fun F(listener: com.google.android.exoplayer2.Player.Listener) {
        player.F(listener)
    }

    override fun G() {
        player.G()
    }

    override fun L(): Long = player.L()

    override fun M(): Long = player.M()

    override fun O(): Tracks = player.O()

    override fun R(): Boolean = player.R()

    override fun S(): Int = player.S()

    override fun T(): Int = player.T()

    override fun U(command: Int): Boolean = player.U(command)

    override fun W(): Boolean = player.W()

    override fun X(): Int = player.X()

    /**
     * Reads the wrapper's field directly, so the application-thread check is done here first.
     */
    override fun Y(): Int {
        player.verifyApplicationThread()
        return player.repeatMode
    }

    override fun a() {
        player.a()
    }

    override fun a0(): Timeline = player.a0()

    override fun b0(): Boolean {
        player.verifyApplicationThread()
        return player.shuffleModeEnabled
    }

    override fun c(): PlaybackParameters = player.c()

    override fun c0() {
        player.c0()
    }

    override fun e0() {
        player.e0()
    }

    override fun f0() {
        player.f0()
    }

    override fun getDuration(): Long = player.getDuration()

    override fun h0(): MediaMetadata {
        player.verifyApplicationThread()
        return player.mediaMetadata
    }

    override fun i(parameters: PlaybackParameters) {
        player.i(parameters)
    }

    override fun i0(): Long = player.i0()

    override fun p(): Boolean = player.p()

    override fun pause() {
        player.setPlayWhenReady(false)
    }

    override fun play() {
        player.setPlayWhenReady(true)
    }

    override fun stop() {
        player.stop()
    }

    override fun t(index: Int, position: Long) {
        player.seekToMediaItem(index, position, false)
    }

    override fun u(): Boolean = player.u()

    override fun v() {
        player.v()
    }

    override fun x(enabled: Boolean) {
        player.x(enabled)
    }

    /**
     * Tracks are compared by id at the same positions. Without a current snapshot, or when the
     * sizes differ, this returns false.
     */
    fun isSamePlaylist(newList: List<AudioTrack>): Boolean {
        val currentList = playlistQueue.value?.tracks ?: return false
        if (currentList.size != newList.size) {
            return false
        }
        for ((index, current) in newList.withIndex()) {
            val matches = try {
                currentList.getOrNull(index)?.id == current.id
            } catch (e: Exception) {
                Log2.error()
                return false
            }
            if (!matches) {
                return false
            }
        }
        return true
    }

    fun addListener(listener: com.google.android.exoplayer2.Player.Listener) {
        player.addListener(listener)
    }

    /**
     * Code 2 reports buffering. Code 3 reports playing only while player.R() is true. Every other
     * code reports paused. Returns null when there is no snapshot or no current track.
     */
    fun createPlaybackEvent(code: Int): PlayerEvent? {
        val playlist = playlistQueue.value ?: return null
        val track = playlist.currentTrack() ?: return null
        val contentId = track.content.id
        val trackId = track.id
        val playlistIds = playlist.tracks.map { it.id }

        return when (code) {
            2 -> PlayerEventNotPlaying(trackId, contentId, playlistIds, "buffering")
            3 -> if (player.R()) {
                PlayerEventPlaying(trackId, contentId, playlistIds, "playing")
            } else {
                PlayerEventNotPlaying(trackId, contentId, playlistIds, "paused")
            }
            else -> PlayerEventNotPlaying(trackId, contentId, playlistIds, "paused")
        }
    }

    fun setPlaylist(songs: List<AudioTrack>, index: Int, source: AnalyticsSource) {
        // Caps the index at the last song, so 5 with 3 songs becomes 2. An empty list gives -1,
        // and a negative index makes getOrNull return null, so the call does nothing.
        val safeIndex = index.coerceAtMost(songs.size - 1)
        val selectedTrack = songs.getOrNull(safeIndex) ?: return
        val targetTrackId = selectedTrack.id

        // If the same ids are already loaded and the player sits on the chosen track, nothing is
        // rebuilt: player.R() decides between replayTrack and play.
        if (isSamePlaylist(songs)) {
            if (player.getCurrentMediaItem()?.mediaId == targetTrackId) {
                a()
                if (player.R()) {
                    replayTrack(source)
                    return
                }
                play(source)
                return
            }
        }

        // Stored before the player is changed, so the listener can attribute the coming change to
        // this source.
        pendingEvent = PendingEvent(source)
        v()

        // activeIndex counts only playable tracks, because only those reach the player. If the
        // target is not playable, it stays 0.
        var activeIndex = 0
        songs.filter { it.isPlayable() }.forEachIndexed { position, track ->
            val trackId = track.id
            val sourceUrl = track.url
            if (targetTrackId == trackId) {
                activeIndex = position
            }
            // Playable tracks without a URL are skipped, so no media source is built for them.
            if (sourceUrl != null && sourceUrl.length != 0) {
                // Builds the media item for the track
                val clippingBuilder = ClippingConfiguration.Builder()
                val drmBuilder = DrmConfigBuilder()
                val streamKeys = Collections.EMPTY_LIST
                val emptyDefaults = ImmutableCollectionDefaults.EMPTY
                val subtitles = ImmutableArrayList.EMPTY
                val requestInfo = RequestMetadata.EMPTY
                val uri = Uri.parse(sourceUrl)
                val mediaId = track.id
                // A license URI is only allowed when a DRM scheme is also set.
                Preconditions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null)
                val localConfig = if (uri != null) {
                    LocalConfig(
                        uri,
                        null,
                        if (drmBuilder.scheme != null) DrmConfig(drmBuilder) else null,
                        null,
                        streamKeys,
                        null,
                        subtitles,
                        null
                    )
                } else {
                    null
                }
                val mediaItem = MediaItem(
                    mediaId,
                    ClippingConfig(clippingBuilder),
                    localConfig,
                    LiveConfiguration(
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -3.4028235E38f,
                        -3.4028235E38f
                    ),
                    MediaMetadata.EMPTY,
                    requestInfo
                )
                val dataSourceFactory = DataSourceFactoryAdapter(15)
                dataSourceFactory.upstreamFactory =
                    (sourceConfig as DefaultAudioPlayerConfiguration).dataSourceProvider.create()
                val extractorsFactory = DefaultExtractorsFactory()
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem)

                // Appends the media source to the player's playlist
                player.verifyApplicationThread()
                val mediaSources = Collections.singletonList<MediaSource>(mediaSource)
                player.addMediaSources(mediaSources)
            } else {
                track.toString()
            }
        }

        // The snapshot keeps safeIndex into the full song list, while the player was seeked by
        // activeIndex among playable tracks. The two differ when unplayable tracks come first.
        playlistQueue.k(PlaylistSnapshot(safeIndex, songs))
        a()
        seekToTrack(activeIndex)

        playbackState.apply {
            position = 0L
            mediaItemIndex = activeIndex
            speed = c().speed
            playWhenReady = true
        }

        // Focus is requested before the final seek to the chosen item at position 0.
        updateAudioFocus(true)
        t(playbackState.mediaItemIndex, playbackState.position)
        Log2.debug()
    }

    /**
     * updateAudioFocus sets ignoreFocusChange, so the first callback after the controller's own
     * focus change is swallowed once. A transient loss is sent with code 10, any other loss with
     * code 5.
     */
    fun onAudioFocusInterruption(transientLoss: Boolean) {
        if (ignoreFocusChange) {
            ignoreFocusChange = false
            return
        }

        getCurrentAudioTrack()?.let { track ->
            val tracker = analyticsLogger as AnalyticsTrackerImpl
            when {
                transientLoss -> tracker.send(TrackState(track, playbackState, 10), AudioInterruptionSource)
                else -> tracker.send(TrackState(track, playbackState, 5), AudioInterruptionSource)
            }
        }
    }

    fun updateAudioFocus(hasFocus: Boolean) {
        Log2.info()
        hasAudioFocus = hasFocus
        ignoreFocusChange = true
        val manager = focusManager
        if (hasFocus) {
            manager.playbackDelayed = false
            // requestAudioFocus returns 1 when granted, 2 when delayed, and anything else on
            // failure. Only a grant runs FocusChangeTask 0 on the main executor.
            val result = manager.audioManager.requestAudioFocus(manager.focusRequest.value as AudioFocusRequest)
            synchronized(manager.lock) {
                if (result != 1) {
                    if (result != 2) {
                        Log2.warn()
                    } else {
                        // Focus will be granted later
                        manager.playbackDelayed = true
                        Log2.debug()
                    }
                } else {
                    val controller = manager.controller
                    if (controller != null) {
                        controller.executor.execute(FocusChangeTask(controller, 0))
                    }
                    Log2.debug()
                }
            }
            return
        }
        Log2.debug()
        // FocusChangeTask 1 runs only when the abandon call returns 1.
        if (manager.audioManager.abandonAudioFocusRequest(manager.focusRequest.value as AudioFocusRequest) == 1) {
            val controller = manager.controller
            if (controller != null) {
                controller.executor.execute(FocusChangeTask(controller, 1))
            }
            Log2.debug()
            return
        }
        Log2.debug()
    }

    fun getCurrentAudioTrack(): AudioTrack? = playlistQueue.value?.currentTrack()

    fun skipToNextTrack(source: AnalyticsSource) {
        val snapshot = playlistQueue.value ?: return
        val currentTrack = snapshot.currentTrack() ?: return
        // nextTrackIndex() becomes the new snapshot index, while index counts only playable tracks
        // and drives the player. Both must be present.
        val currentPosition = snapshot.nextTrackIndex()
        val currentIndex = snapshot.index
        val currentItems = snapshot.tracks

        // Index of the next playable track among the playable tracks
        var index: Int? = null
        if (!currentItems.isEmpty() && currentIndex < currentItems.size - 1) {
            val nextTrack = currentItems.slice(IntRange(currentIndex + 1, currentItems.size - 1))
                .firstOrNull { it.isPlayable() }
            if (nextTrack != null) {
                val playableIndex = currentItems.filter { it.isPlayable() }.indexOf(nextTrack)
                if (playableIndex >= 0) {
                    index = playableIndex
                }
            }
        }

        if (index != null && currentPosition != null) {
            // Both analytics events are sent before seeking, so they carry the outgoing track and
            // its old playback state.
            if (!player.a0().isEmpty() && index < player.a0().getWindowCount()) {
                val tracker = analyticsLogger as AnalyticsTrackerImpl
                tracker.send(TrackState(currentTrack, playbackState, 4), source)
                tracker.send(TrackState(currentTrack, playbackState, 11), TrackChangeSource)

                pendingEvent = PendingEvent(source)
                seekToTrack(index)
                updatePlaybackState(index, 0L)
                playlistQueue.k(PlaylistSnapshot.withIndex(snapshot, currentPosition, 1))
                return
            }
        } else {
            // With no later playable track, nothing changes apart from a debug log.
            Log2.debug()
        }
    }

    fun skipToPreviousTrack(source: AnalyticsSource) {
        val snapshot = playlistQueue.value ?: return
        val currentIndex = snapshot.index
        val currentItems = snapshot.tracks
        val currentTrack = snapshot.currentTrack() ?: return

        // Index of the previous playable track in the whole playlist
        var snapshotIndex: Int? = null
        if (!currentItems.isEmpty() && currentIndex > 0) {
            val previousTrack = currentItems.slice(0 until currentIndex).lastOrNull { it.isPlayable() }
            if (previousTrack != null) {
                val index = currentItems.indexOf(previousTrack)
                if (index >= 0) {
                    snapshotIndex = index
                }
            }
        }

        // Index of the previous playable track among the playable tracks
        var targetIndex: Int? = null
        if (!currentItems.isEmpty() && currentIndex > 0) {
            val previousTrack = currentItems.slice(0 until currentIndex).lastOrNull { it.isPlayable() }
            if (previousTrack != null) {
                val index = currentItems.filter { it.isPlayable() }.indexOf(previousTrack)
                if (index >= 0) {
                    targetIndex = index
                }
            }
        }

        if (targetIndex != null && snapshotIndex != null) {
            // If the timeline is empty or too short, the skip is dropped silently.
            if (!player.a0().isEmpty() && targetIndex < player.a0().getWindowCount()) {
                val tracker = analyticsLogger as AnalyticsTrackerImpl
                tracker.send(TrackState(currentTrack, playbackState, 9), source)
                tracker.send(TrackState(currentTrack, playbackState, 11), TrackChangeSource)

                pendingEvent = PendingEvent(source)
                seekToTrack(targetIndex)
                updatePlaybackState(targetIndex, 0L)
                playlistQueue.k(PlaylistSnapshot.withIndex(snapshot, snapshotIndex, 1))
                return
            }
        } else {
            Log2.debug()
            // At the first playable track, the current track restarts from 0 instead.
            seekAndNotify(0L, source)
        }
    }

    fun rewind(source: AnalyticsSource) {
        // The position is captured before the seek, so after a rewind from 40000 ms to 25000 ms,
        // previousPosition holds 40000.
        val previousPosition = player.i0()
        seekToPosition(player.i0() - 15000L)
        seekTo(previousPosition)

        getCurrentAudioTrack()?.let { track ->
            (analyticsLogger as AnalyticsTrackerImpl).send(TrackState(track, playbackState, 0), source)
        }
    }

    fun fastForward(source: AnalyticsSource) {
        val previousPosition = player.i0()
        seekToPosition(player.i0() + 15000L)
        seekTo(previousPosition)

        getCurrentAudioTrack()?.let { track ->
            (analyticsLogger as AnalyticsTrackerImpl).send(TrackState(track, playbackState, 3), source)
        }
    }

    fun play(source: AnalyticsSource) {
        // When player.j() returns 4, the current item restarts from 0 before focus is requested.
        if (player.j() == 4) {
            t(player.T(), 0L)
        }
        updateAudioFocus(true)
        seekTo()
        val currentTrack = getCurrentAudioTrack() ?: return
        (analyticsLogger as AnalyticsTrackerImpl).send(TrackState(currentTrack, playbackState, 10), source)
    }

    fun stopPlayback(source: AnalyticsSource) {
        player.stop()
        seekTo()
        Log2.debug()

        // Analytics reads the current track from the queue, so it must be sent before the queue is
        // emptied. Without a current track, this returns before player.v() and before the queue is
        // cleared.
        val currentTrack = getCurrentAudioTrack() ?: return
        (analyticsLogger as AnalyticsTrackerImpl).send(TrackState(currentTrack, playbackState, 11), source)

        player.v()
        playlistQueue.k(PlaylistSnapshot(0, emptyList()))
    }

    fun replayTrack(source: AnalyticsSource) {
        // Focus is abandoned here, and the event is sent with code 5.
        updateAudioFocus(false)
        seekTo()

        getCurrentAudioTrack()?.let { track ->
            (analyticsLogger as AnalyticsTrackerImpl).send(TrackState(track, playbackState, 5), source)
        }
    }

    override fun V(mode: Int) {
        player.V(mode)
    }

    fun seekToPosition(position: Long) {
        player.seekToMediaItem(player.T(), position, false)
    }

    fun seekToTrack(index: Int) {
        // Seeks with the same sentinel position that updatePlaybackState maps to a zero duration.
        player.seekToMediaItem(index, -9223372036854775807L, false)
    }

    fun seekAndNotify(position: Long, source: AnalyticsSource) {
        // Seek or analytics failures are only logged and never reach the caller.
        try {
            val previousPosition = player.i0()
            seekToPosition(position)
            seekTo(previousPosition)

            val track = getCurrentAudioTrack() ?: return
            (analyticsLogger as AnalyticsTrackerImpl).send(TrackState(track, playbackState, 7), source)
        } catch (exception: Exception) {
            Log2.exception()
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        val parameters = player.c()
        // Only the speed changes; the current pitch is kept.
        player.i(PlaybackParameters(speed, parameters.pitch))
    }

    fun setVolume(volume: Float) {
        player.verifyApplicationThread()
        // Volume is clamped to 0..1, so 1.4 becomes 1.0. An unchanged value returns early, so
        // neither a renderer message nor an event is sent.
        val constrained = Util.constrainValue(volume, 0f, 1f)
        if (player.volume == constrained) {
            return
        }
        // The player gives the renderer the volume scaled by its audio focus multiplier and tells
        // its listeners. The stored volume stays unscaled.
        player.volume = constrained
    }

    fun updatePlaybackState(index: Int, position: Long) {
        with(playbackState) {
            // previousPosition is the argument, while position is read from the player now.
            previousPosition = position
            this.position = player.i0()
            mediaItemIndex = index
            playWhenReady = player.u()
            val playerDuration = player.getDuration()
            // A player duration of -9223372036854775807 (Long.MIN_VALUE + 1) is stored as 0.
            duration = if (-9223372036854775807L == playerDuration) 0L else playerDuration
            speed = c().speed
        }
    }

    override fun s(): Long = player.s()

    override fun j(): Int = player.j()

    override fun getCurrentMediaItem(): MediaItem? = player.getCurrentMediaItem()

    override fun getPlayerError(): PlaybackException? = player.getPlayerError()

    /**
     * Created lazily by ControllerInitializer 0 on first access.
     */
    fun getMainHandler(): Handler = mainHandler.value as Handler

    /**
     * Created lazily by ControllerInitializer 1 on first access.
     */
    fun getProgressTask(): Runnable = progressTask.value as Runnable

    fun getPlaybackLooper(): Looper = player.applicationLooper

    companion object {
        /**
         * seekTo as its callers call it through the default arguments: [mask] bit 1 leaves the
         * position to its default, the player's position at call time.
         */
        fun seekTo(controller: AudioPlayerController, previousPosition: Long, mask: Int) =
            if (mask and 1 != 0) controller.seekTo() else controller.seekTo(previousPosition)
    }
}
