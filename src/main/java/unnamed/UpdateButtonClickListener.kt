package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * The update screen's download button. Both modes open the update link; a suggested update
 * (mode 0) also closes the screen, so the app is back when the user returns.
 */
class UpdateButtonClickListener(
    private val activity: AppUpdaterActivity,
    private val url: String?,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.openUpdateUrl(url)
        if (mode == 0) {
            activity.finish()
        }
    }
}
