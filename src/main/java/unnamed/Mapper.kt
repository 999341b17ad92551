package unnamed

import android.content.Context

/**
 * Theme lookups by the name the settings rows call them.
 */
object Mapper {
    /** The resource [attr] points at in [context]'s theme (0 when the theme has none). */
    @JvmStatic
    fun resolveAttribute(attr: Int, context: Context): Int = ThemeAttributes.resolve(attr, context)
}
