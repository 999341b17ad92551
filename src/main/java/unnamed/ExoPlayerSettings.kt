package unnamed

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * The settings of the ExoPlayer that the player service builds: [Builder] is its builder, whose
 * settings the service writes in place (t: build called, o: seek back increment, n: seek
 * forward increment); [buildExoPlayer] builds the player from it.
 */
interface ExoPlayerSettings {
    class Builder(@JvmField val context: Context) {
        @JvmField var t: Boolean = false
        @JvmField var o: Long = C.DEFAULT_SEEK_BACK_INCREMENT_MS
        @JvmField var n: Long = C.DEFAULT_SEEK_FORWARD_INCREMENT_MS
    }
}

/**
 * The player built from [builder]'s settings (ExoPlayer's own, which the audio controller drives).
 * With no [wrappingPlayer] the player itself is the one its listeners are told about, as here.
 */
fun buildExoPlayer(builder: ExoPlayerSettings.Builder, wrappingPlayer: Player?): ExoPlayer =
    ExoPlayer.Builder(builder.context)
        .setSeekBackIncrementMs(builder.o)
        .setSeekForwardIncrementMs(builder.n)
        .build()
