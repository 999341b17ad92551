package unnamed

import android.app.Activity
import android.view.Window
import androidx.appcompat.app.ActionBar

/**
 * The account screens' helpers: the action bar of a preference-like screen.
 */
object UiHelper {

    /** Titles the screen's action bar. */
    @JvmStatic
    fun setupActionBar(actionBar: ActionBar, activity: Activity, window: Window, title: String) {
        actionBar.title = title
    }
}
