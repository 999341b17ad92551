package unnamed

import android.view.View
import android.widget.TextView

/**
 * Small view helpers: show or hide a view, and bind a text that hides its view when there is none.
 */
object TextBinder {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** The same, by the name the settings rows call it. */
    @JvmStatic
    fun setGone(view: View) = hide(view)

    /** Sets the text and shows the view. */
    @JvmStatic
    fun setTextAndShow(view: TextView, text: CharSequence?) {
        view.text = text
        show(view)
    }

    /** Sets the text; a null or empty text hides the view instead. */
    @JvmStatic
    fun bind(view: TextView, text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            hide(view)
        } else {
            setTextAndShow(view, text)
        }
    }

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = bind(view, text)
}
