package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Drawable lookups by the name the settings rows call them.
 */
object DrawableUtils {
    /** The drawable [res] in [context]'s theme. */
    @JvmStatic
    fun getDrawable(res: Int, context: Context): Drawable? = ContextCompat.getDrawable(context, res)
}
