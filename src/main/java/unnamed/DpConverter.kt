package unnamed

import android.content.res.Resources
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

object DpConverter {
    /** [dp] in pixels of this device's screen. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** The same, by the name the article settings call it. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = toPx(dp)

    /** [modifier] with the padding of each side, in dp. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    /** [values] (a 4x4 transform, as Compose keeps one) set from the view's 3x3 [matrix]. */
    @JvmStatic
    fun copyMatrix(matrix: android.graphics.Matrix, values: FloatArray) =
        androidx.compose.ui.graphics.Matrix(values).setFrom(matrix)

    /** [text] as the selection events send it: accents off, other signs and dashes turned to underscores. */
    @JvmStatic
    fun convert(text: String): String = com.torralio.android.common.extension.StringUtil.normalize(text, true)!!
}
