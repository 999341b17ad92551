package unnamed

import android.graphics.Rect

object RectUtils {
    /** Whether the point lies in [rect], its edges included. */
    @JvmStatic
    fun containsPoint(rect: Rect, x: Int, y: Int): Boolean =
        x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
}
