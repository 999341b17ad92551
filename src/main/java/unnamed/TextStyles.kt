package unnamed

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Applies a text appearance style to a text view. The card views call it under several names;
 * each does the same thing.
 */
object TextStyles {
    @JvmStatic
    fun applyTextAppearance(view: TextView, @StyleRes style: Int) {
        TextViewCompat.setTextAppearance(view, style)
    }

    @JvmStatic
    fun setTextAppearance(view: TextView, @StyleRes style: Int) = applyTextAppearance(view, style)

    @JvmStatic
    fun applyStyle(view: TextView, @StyleRes style: Int) = applyTextAppearance(view, style)

    @JvmStatic
    fun applyTextStyle(view: TextView, @StyleRes style: Int) = applyTextAppearance(view, style)

    @JvmStatic
    fun setAppearance(view: TextView, @StyleRes style: Int) = applyTextAppearance(view, style)

    @JvmStatic
    fun setStyle(view: TextView, @StyleRes style: Int) = applyTextAppearance(view, style)

    @JvmStatic
    fun apply(view: TextView, @StyleRes style: Int) = applyTextAppearance(view, style)
}
