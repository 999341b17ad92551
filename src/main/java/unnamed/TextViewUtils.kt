package unnamed

import android.widget.TextView

/**
 * Sets the text of a TextView (or Button); a null text clears it.
 */
object TextViewUtils {
    @JvmStatic
    fun applyText(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
