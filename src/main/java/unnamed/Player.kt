package unnamed

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks

/**
 * The player interface the audio controller implements: the members of ExoPlayer's
 * [com.google.android.exoplayer2.Player] that the app uses, under their short names (the names in
 * brackets are ExoPlayer's). The controller forwards each one to its [ExoPlayer].
 */
interface Player {
    /** ExoPlayer's getPlaybackSuppressionReason() */
    fun A(): Int

    /** ExoPlayer's seekBack() */
    fun B()

    /** ExoPlayer's getMediaItemCount() */
    fun C(): Int

    /** ExoPlayer's removeListener() */
    fun F(listener: com.google.android.exoplayer2.Player.Listener)

    /** ExoPlayer's seekForward() */
    fun G()

    /** ExoPlayer's getContentPosition() */
    fun L(): Long

    /** ExoPlayer's getBufferedPosition() */
    fun M(): Long

    /** ExoPlayer's getCurrentTracks() */
    fun O(): Tracks

    /** ExoPlayer's isPlaying() */
    fun R(): Boolean

    /** ExoPlayer's getCurrentAdGroupIndex() */
    fun S(): Int

    /** ExoPlayer's getCurrentMediaItemIndex() */
    fun T(): Int

    /** ExoPlayer's isCommandAvailable() */
    fun U(command: Int): Boolean

    /** ExoPlayer's setRepeatMode() */
    fun V(mode: Int)

    /** ExoPlayer's isPlayingAd() */
    fun W(): Boolean

    /** ExoPlayer's getCurrentAdIndexInAdGroup() */
    fun X(): Int

    /** ExoPlayer's getRepeatMode() */
    fun Y(): Int

    /** ExoPlayer's prepare() */
    fun a()

    /** ExoPlayer's getCurrentTimeline() */
    fun a0(): Timeline

    /** ExoPlayer's getShuffleModeEnabled() */
    fun b0(): Boolean

    /** ExoPlayer's getPlaybackParameters() */
    fun c(): PlaybackParameters

    /** ExoPlayer's seekToPrevious() */
    fun c0()

    /** ExoPlayer's seekToNext() */
    fun e0()

    /** ExoPlayer's seekToDefaultPosition() */
    fun f0()

    /** ExoPlayer's getMediaMetadata() */
    fun h0(): MediaMetadata

    /** ExoPlayer's setPlaybackParameters() */
    fun i(parameters: PlaybackParameters)

    /** ExoPlayer's getCurrentPosition() */
    fun i0(): Long

    /** ExoPlayer's getPlaybackState() */
    fun j(): Int

    /** ExoPlayer's isCurrentMediaItemDynamic() */
    fun p(): Boolean

    /** ExoPlayer's getTotalBufferedDuration() */
    fun s(): Long

    /** ExoPlayer's seekTo(mediaItemIndex, positionMs) */
    fun t(index: Int, position: Long)

    /** ExoPlayer's getPlayWhenReady() */
    fun u(): Boolean

    /** ExoPlayer's clearMediaItems() */
    fun v()

    /** ExoPlayer's setShuffleModeEnabled() */
    fun x(enabled: Boolean)

    fun getDuration(): Long

    fun pause()

    fun play()

    fun stop()

    fun getCurrentMediaItem(): MediaItem?

    fun getPlayerError(): PlaybackException?
}
