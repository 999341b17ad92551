package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * This color resource as a color of [context]'s theme.
 */
fun Int.resolveColor(context: Context): Int = ContextCompat.getColor(context, this)

/**
 * The log under the name the editorial pager gives it.
 */
typealias Logger2 = Log2
