package unnamed

import android.os.Looper

/*
 * The player's members under the short names the audio controller calls them by (ExoPlayer's
 * names in the comments), and the checks ExoPlayer's player makes before it is used.
 */

/** getPlaybackSuppressionReason() */
fun PlayerWrapper.A(): Int = playbackSuppressionReason

/** seekBack() */
fun PlayerWrapper.B() = seekBack()

/** getMediaItemCount() */
fun PlayerWrapper.C(): Int = mediaItemCount

/** removeListener() */
fun PlayerWrapper.F(listener: PlayerListener2) = removeListener(listener)

/** seekForward() */
fun PlayerWrapper.G() = seekForward()

/** getContentPosition() */
fun PlayerWrapper.L(): Long = contentPosition

/** getBufferedPosition() */
fun PlayerWrapper.M(): Long = bufferedPosition

/** getCurrentTracks() */
fun PlayerWrapper.O(): PlayerTracks = currentTracks

/** isPlaying() */
fun PlayerWrapper.R(): Boolean = isPlaying

/** getCurrentAdGroupIndex() */
fun PlayerWrapper.S(): Int = currentAdGroupIndex

/** getCurrentMediaItemIndex() */
fun PlayerWrapper.T(): Int = currentMediaItemIndex

/** isCommandAvailable() */
fun PlayerWrapper.U(command: Int): Boolean = isCommandAvailable(command)

/** setRepeatMode() */
fun PlayerWrapper.V(mode: Int) = setRepeatMode(mode)

/** isPlayingAd() */
fun PlayerWrapper.W(): Boolean = isPlayingAd

/** getCurrentAdIndexInAdGroup() */
fun PlayerWrapper.X(): Int = currentAdIndexInAdGroup

/** prepare() */
fun PlayerWrapper.a() = prepare()

/** getCurrentTimeline() */
fun PlayerWrapper.a0(): MediaTimeline = currentTimeline

/** getPlaybackParameters() */
fun PlayerWrapper.c(): PlaybackParams = playbackParameters

/** seekToPrevious() */
fun PlayerWrapper.c0() = seekToPrevious()

/** seekToNext() */
fun PlayerWrapper.e0() = seekToNext()

/** seekToDefaultPosition() */
fun PlayerWrapper.f0() = seekToDefaultPosition()

/** setPlaybackParameters() */
fun PlayerWrapper.i(parameters: PlaybackParams) = setPlaybackParameters(parameters)

/** getCurrentPosition() */
fun PlayerWrapper.i0(): Long = currentPosition

/** getPlaybackState() */
fun PlayerWrapper.j(): Int = playbackState

/** isCurrentMediaItemDynamic() */
fun PlayerWrapper.p(): Boolean = isCurrentMediaItemDynamic

/** getTotalBufferedDuration() */
fun PlayerWrapper.s(): Long = totalBufferedDuration

/** getPlayWhenReady() */
fun PlayerWrapper.u(): Boolean = playWhenReady

/** clearMediaItems() */
fun PlayerWrapper.v() = clearMediaItems()

/** setShuffleModeEnabled() */
fun PlayerWrapper.x(enabled: Boolean) = setShuffleModeEnabled(enabled)

/**
 * Seeks to [positionMs] in the item at [mediaItemIndex] (C.TIME_UNSET: its default position).
 * [isRepeatingCurrentItem] is false for every seek the app makes.
 */
fun PlayerWrapper.seekToMediaItem(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean) =
    seekTo(mediaItemIndex, positionMs)

/**
 * The player may only be used from the thread of its application looper: any other thread fails
 * here, as ExoPlayer's own check does.
 */
fun PlayerWrapper.verifyApplicationThread() {
    if (Looper.myLooper() != applicationLooper) {
        throw IllegalStateException(
            "Player is accessed on the wrong thread. Current thread: '" + Thread.currentThread().name +
                "', expected thread: '" + applicationLooper.thread.name + "'"
        )
    }
}
