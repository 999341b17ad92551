package unnamed

import android.app.Activity
import android.content.Intent
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.versionchecker.view.AppUpdaterActivity

/**
 * Opens the update screen: a forced update with the configuration's forced_update_url, an
 * incentive with its suggested_update_url (a missing URL leads to the store page).
 */
class AppUpdaterNavigator(
    private val confManager: ConfManager<Configuration>,
) {

    fun open(activity: Activity, type: ForcedUpdateType) {
        val application = confManager.getConf().application
        val (state, url) = when (type) {
            ForcedUpdateType.FORCED -> UpdateStateType.HARD_UPDATE to application?.forcedUpdateUrl
            ForcedUpdateType.INCENTIVE -> UpdateStateType.SOFT_UPDATE to application?.suggestedUpdateUrl
        }
        activity.startActivity(
            Intent(activity, AppUpdaterActivity::class.java)
                .putExtra("update_state_type", state.ordinal)
                .putExtra("update_url", url),
        )
    }
}
