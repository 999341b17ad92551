package unnamed

import android.content.Context
import android.util.TypedValue

/** Reads theme attributes. */
object ThemeAttributes {

    /** The resource the theme of [context] gives [attr]; 0 when the theme has none. */
    @JvmStatic
    fun resolve(attr: Int, context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
    }
}
