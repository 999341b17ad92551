/*
 * Relays ExoPlayer listener callbacks into `AudioPlayerController`. On the main handler, it starts
 * or stops the progress task as playback runs or stops. The three state callbacks also post state
 * to `trackHistory`, send the event from `createPlaybackEvent` through `trackFactory` and log
 * `TrackEvent` codes. `pendingEvent` on the controller carries a source from elsewhere: the ready
 * state consumes it, and the ended state uses it to choose which end event to log. Player errors
 * go to `errorState` and to `appResources.report`.
 */
package unnamed

import com.google.android.exoplayer2.PlaybackException
import fr.torralio.audioplayer.analytics.EndOfTrackSource
import fr.torralio.audioplayer.analytics.TrackChangeSource
import unnamed.ErrorMapper.Companion.mapThrowable

class PlayerListener(
    val controller: AudioPlayerController,
) : com.google.android.exoplayer2.Player.Listener {
    public override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int,
    ) {
        val queue = controller.playlistQueue
        val player = controller.player
        val logger = controller.analyticsLogger
        val eventState = controller.playbackState
        if (reason != 0 && reason != 1 && reason != 2 && reason != 3) {
            reason.toString()
        }
        mediaItem.toString()
        Log2.debug()
        // Only ExoPlayer's automatic advance (reason 1) is handled; repeats, seeks and playlist
        // changes only reach the debug log.
        if (mediaItem == null) return
        if (reason != 1) return
        val queueCopy = queue.value ?: return
        val playedMediaItemId = mediaItem.mediaId
        // An item missing from the queue ends the handler with nothing logged and the queue
        // untouched.
        val currentIndex =
            queueCopy.tracks.indexOfFirst { it.id == playedMediaItemId }
                .takeIf { it >= 0 } ?: return
        // Read before the queue is updated, so the end events, codes 2 then 4, belong to the track
        // that just finished.
        val previousItem = controller.getCurrentAudioTrack()
        if (previousItem != null) {
            logger.log(TrackEvent(previousItem, eventState, 2), EndOfTrackSource)
            logger.log(TrackEvent(previousItem, eventState, 4), EndOfTrackSource)
        }
        val updatedState = TrackState.copyOf(queueCopy, currentIndex, 1)
        queue.value = updatedState
        val event =
            controller.createPlaybackEvent(
                player.playbackState,
            )
        if (event != null) {
            controller.trackFactory.send(event)
        }
        AudioPlayerController.seekTo(controller, 0L, 3)
        // Taken from `updatedState`, so the code-6 event describes the track now at
        // `currentIndex`.
        val newItem = updatedState.getCurrentTrack()
        if (newItem != null) {
            logger.log(TrackEvent(newItem, eventState, 6), EndOfTrackSource)
        }
    }

    public override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
        Log2.debug()
        val queue = controller.playlistQueue
        val player = controller.player
        if (playWhenReady) {
            // Removing before posting keeps a single queued progress task even if playback resumes
            // repeatedly.
            controller.getMainHandler().removeCallbacks(controller.getProgressTask())
            controller.getMainHandler().post(controller.getProgressTask())
        } else {
            controller.getMainHandler().removeCallbacks(controller.getProgressTask())
        }
        controller.trackHistory.postValue(player.playbackState)
        val event =
            controller.createPlaybackEvent(
                player.playbackState,
            )
        if (event != null) {
            controller.trackFactory.send(event)
        }
        queue.value?.let {
            queue.value = TrackState.copyOf(it, 0, 3)
        }
    }

    /**
     * `playbackSuppressionReason` carries ExoPlayer's playback state here: 3 is ready and 4 is
     * ended.
     */
    public override fun onPlaybackStateChanged(playbackSuppressionReason: Int) {
        val queue = controller.playlistQueue
        val logger = controller.analyticsLogger
        val eventState = controller.playbackState
        if (playbackSuppressionReason != 1 && playbackSuppressionReason != 2 &&
            playbackSuppressionReason != 3 && playbackSuppressionReason != 4
        ) {
            playbackSuppressionReason.toString()
        }
        Log2.debug()
        if (playbackSuppressionReason == 3) {
            controller.getMainHandler().removeCallbacks(controller.getProgressTask())
            controller.getMainHandler().post(controller.getProgressTask())
            // `pendingEvent` is cleared before logging, so its source is used for one code-6 event
            // only.
            controller.pendingEvent?.let { pending ->
                val src = pending.source
                controller.pendingEvent = null
                AudioPlayerController.seekTo(controller, 0L, 3)
                val track = controller.getCurrentAudioTrack()
                if (track != null) {
                    logger.log(TrackEvent(track, eventState, 6), src)
                }
            }
        } else {
            controller.getMainHandler().removeCallbacks(controller.getProgressTask())
            if (playbackSuppressionReason == 4) {
                val pending = controller.pendingEvent
                AudioPlayerController.seekTo(controller, 0L, 3)
                // With no current track at the ended state, the method returns here and skips the
                // history post, the playback event and the queue refresh below.
                val currentItem = controller.getCurrentAudioTrack() ?: return
                // No pending event means the track ended by itself (code 2); otherwise the end is
                // logged as a track change (code 11), and the pending event is left for the ready
                // state.
                if (pending == null) {
                    logger.log(TrackEvent(currentItem, eventState, 2), EndOfTrackSource)
                } else {
                    logger.log(TrackEvent(currentItem, eventState, 11), TrackChangeSource)
                }
            }
        }
        controller.trackHistory.postValue(playbackSuppressionReason)
        AudioPlayerController.seekTo(controller, 0L, 3)
        val event = controller.createPlaybackEvent(playbackSuppressionReason)
        if (event != null) {
            controller.trackFactory.send(event)
        }
        // The queue is rewritten only at the ready and ended states; buffering and idle leave it
        // alone.
        if (playbackSuppressionReason == 3 || playbackSuppressionReason == 4) {
            queue.value?.let {
                queue.value = TrackState.copyOf(it, 0, 3)
            }
        }
    }

    public override fun onPlayerError(playerError: PlaybackException) {
        playerError.toString()
        Log2.error()
        // The raw error goes to observers, while the report carries the mapped form.
        controller.errorState.postValue(playerError)
        val appResources = controller.appResources
        appResources.report(mapThrowable(appResources, playerError))
    }
}
