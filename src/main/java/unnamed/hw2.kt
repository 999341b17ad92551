package unnamed

import com.google.android.exoplayer2.util.Util

/**
 * ExoPlayer's Util under the short name the player service calls: a is the device's API level,
 * a(x, y) compares two values that may be null.
 */
object hw2 {
    @JvmField val a: Int = Util.SDK_INT

    @JvmStatic fun a(first: Any?, second: Any?): Boolean = Util.areEqual(first, second)
}
