package unnamed

import android.view.View
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Mode 0 ("remind me later") closes the update screen. Mode 1 ("continue on the site") opens the
 * link the screen was given.
 */
class UpdateDismissClickListener(
    private val activity: AppUpdaterActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> activity.finish()
            else -> activity.openUpdateUrl(activity.intent.getStringExtra("update_url"))
        }
    }
}
