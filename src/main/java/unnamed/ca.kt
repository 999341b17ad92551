package unnamed

import com.google.android.exoplayer2.util.Assertions

/**
 * ExoPlayer's assertions under the short name the player service calls: e checks a state.
 */
object ca {
    @JvmStatic fun e(expression: Boolean) = Assertions.checkState(expression)
}
