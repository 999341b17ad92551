package unnamed

import android.widget.TextView

/**
 * The brief card's author lines: sets the text and shows the view.
 */
object ViewVisibility {
    @JvmStatic
    fun showText(view: TextView, text: CharSequence?) = TextBinder.setTextAndShow(view, text)
}
