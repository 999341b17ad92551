package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import androidx.appcompat.app.ActionBar
import com.google.android.material.snackbar.Snackbar
import com.torralio.android.account.GenericError
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.extension.snackbarCustom

/**
 * The account screens' helpers: the action bar of a preference-like screen, the error snackbar and an
 * error's message.
 */
object UiHelper {

    /** Titles the screen's action bar. */
    @JvmStatic
    fun setupActionBar(actionBar: ActionBar, activity: Activity, window: Window, title: String) {
        actionBar.title = title
    }

    /** The account screens' error snackbar over view. */
    @JvmStatic
    fun snackbar(view: View, activity: Activity, message: String): Snackbar = snackbarCustom(view, activity, message)

    /** The words the account screens show for error. */
    @JvmStatic
    fun errorMessage(error: GenericError, context: Context): String = error.getMessage(context)
}
