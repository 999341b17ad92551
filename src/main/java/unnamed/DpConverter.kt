package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

object DpConverter {
    /** [dp] in pixels of this device's screen. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The same, by the name the article settings call it. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(dp)
}
