package unnamed

import android.view.View

/**
 * Shows a view (VISIBLE) or hides it without keeping its space (GONE).
 */
object ViewVisibilityUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
