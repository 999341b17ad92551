package unnamed

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Applies a text appearance style to a TextView (or Button).
 */
object TextStyleUtils {
    @JvmStatic
    fun setTextAppearance(view: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(view, style)
    }
}
