package unnamed

import android.util.TypedValue
import android.view.View

object AttributeUtils {
    /** The dimension (in pixels) the theme of [view] gives [attr], else [default]. */
    @JvmStatic
    fun getDimension(view: View, attr: Int, default: Int): Int {
        val value = TypedValue()
        if (!view.context.theme.resolveAttribute(attr, value, true)) return default
        return if (value.type == TypedValue.TYPE_DIMENSION)
            value.getDimension(view.resources.displayMetrics).toInt()
        else default
    }
}
