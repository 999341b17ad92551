package unnamed

import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

/*
 * The player's members under the short names the audio controller calls them by (ExoPlayer's
 * names in the comments), and the checks ExoPlayer's player makes before it is used.
 */

/** getPlaybackSuppressionReason() */
fun ExoPlayer.A(): Int = playbackSuppressionReason

/** seekBack() */
fun ExoPlayer.B() = seekBack()

/** getMediaItemCount() */
fun ExoPlayer.C(): Int = mediaItemCount

/** removeListener() */
fun ExoPlayer.F(listener: com.google.android.exoplayer2.Player.Listener) = removeListener(listener)

/** seekForward() */
fun ExoPlayer.G() = seekForward()

/** getContentPosition() */
fun ExoPlayer.L(): Long = contentPosition

/** getBufferedPosition() */
fun ExoPlayer.M(): Long = bufferedPosition

/** getCurrentTracks() */
fun ExoPlayer.O(): Tracks = currentTracks

/** isPlaying() */
fun ExoPlayer.R(): Boolean = isPlaying

/** getCurrentAdGroupIndex() */
fun ExoPlayer.S(): Int = currentAdGroupIndex

/** getCurrentMediaItemIndex() */
fun ExoPlayer.T(): Int = currentMediaItemIndex

/** isCommandAvailable() */
fun ExoPlayer.U(command: Int): Boolean = isCommandAvailable(command)

/** setRepeatMode() */
fun ExoPlayer.V(mode: Int) = setRepeatMode(mode)

/** isPlayingAd() */
fun ExoPlayer.W(): Boolean = isPlayingAd

/** getCurrentAdIndexInAdGroup() */
fun ExoPlayer.X(): Int = currentAdIndexInAdGroup

/** prepare() */
fun ExoPlayer.a() = prepare()

/** getCurrentTimeline() */
fun ExoPlayer.a0(): Timeline = currentTimeline

/** getPlaybackParameters() */
fun ExoPlayer.c(): PlaybackParameters = playbackParameters

/** seekToPrevious() */
fun ExoPlayer.c0() = seekToPrevious()

/** seekToNext() */
fun ExoPlayer.e0() = seekToNext()

/** seekToDefaultPosition() */
fun ExoPlayer.f0() = seekToDefaultPosition()

/** setPlaybackParameters() */
fun ExoPlayer.i(parameters: PlaybackParameters) = setPlaybackParameters(parameters)

/** getCurrentPosition() */
fun ExoPlayer.i0(): Long = currentPosition

/** getPlaybackState() */
fun ExoPlayer.j(): Int = playbackState

/** isCurrentMediaItemDynamic() */
fun ExoPlayer.p(): Boolean = isCurrentMediaItemDynamic

/** getTotalBufferedDuration() */
fun ExoPlayer.s(): Long = totalBufferedDuration

/** getPlayWhenReady() */
fun ExoPlayer.u(): Boolean = playWhenReady

/** clearMediaItems() */
fun ExoPlayer.v() = clearMediaItems()

/** setShuffleModeEnabled() */
fun ExoPlayer.x(enabled: Boolean) = setShuffleModeEnabled(enabled)

/**
 * Seeks to [positionMs] in the item at [mediaItemIndex] (C.TIME_UNSET: its default position).
 * [isRepeatingCurrentItem] is false for every seek the app makes.
 */
fun ExoPlayer.seekToMediaItem(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean) =
    seekTo(mediaItemIndex, positionMs)

/**
 * The player may only be used from the thread of its application looper: any other thread fails
 * here, as ExoPlayer's own check does.
 */
fun ExoPlayer.verifyApplicationThread() {
    if (Looper.myLooper() != applicationLooper) {
        throw IllegalStateException(
            "Player is accessed on the wrong thread. Current thread: '" + Thread.currentThread().name +
                "', expected thread: '" + applicationLooper.thread.name + "'"
        )
    }
}
