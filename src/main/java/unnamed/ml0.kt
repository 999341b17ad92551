package unnamed

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * ExoPlayer under the short name the player service builds it by: [b] is its builder, whose
 * settings the service writes in place (t: build called, o: seek back increment, n: seek
 * forward increment); [lm0] builds the player from it.
 */
interface ml0 {
    class b(@JvmField val context: Context) {
        @JvmField var t: Boolean = false
        @JvmField var o: Long = C.DEFAULT_SEEK_BACK_INCREMENT_MS
        @JvmField var n: Long = C.DEFAULT_SEEK_FORWARD_INCREMENT_MS
    }
}

/**
 * The player built from [builder]'s settings (ExoPlayer's own, which the audio controller drives).
 * With no [wrappingPlayer] the player itself is the one its listeners are told about, as here.
 */
fun lm0(builder: ml0.b, wrappingPlayer: Player?): ExoPlayer =
    ExoPlayer.Builder(builder.context)
        .setSeekBackIncrementMs(builder.o)
        .setSeekForwardIncrementMs(builder.n)
        .build()
