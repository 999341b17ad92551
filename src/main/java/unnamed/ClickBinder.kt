package unnamed

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/**
 * View accessibility helpers by the name the edition list rows call them.
 */
object ClickBinder {
    /** Gives [view] the [delegate] (null removes it). */
    @JvmStatic
    fun setAccessibilityDelegate(view: View, delegate: AccessibilityDelegateCompat?) {
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    /** Gives [view] the [delegate], as the tutorial's close button names it. */
    @JvmStatic
    fun bind(view: View, delegate: AccessibilityDelegateCompat?) {
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }
}
