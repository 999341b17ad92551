package unnamed

import androidx.fragment.app.FragmentActivity
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Shows the consent page (the configuration's embedded content "cmp") over an activity, by the
 * startup rules or from the settings, and tells its screen listeners when it closes.
 */
class CmpDisplayHelper(
    val cmpService: CmpService,
    private val confManager: ConfManager<Configuration>,
) {

    private val screenListeners = mutableListOf<(WorkflowMode) -> Unit>()

    fun addScreenListener(listener: (WorkflowMode) -> Unit) {
        screenListeners.add(listener)
    }

    fun removeScreenListener(listener: (WorkflowMode) -> Unit) {
        screenListeners.remove(listener)
    }

    fun isCmpShown(activity: FragmentActivity): Boolean =
        activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) != null

    fun showCmp(activity: FragmentActivity) {
        show(activity, WorkflowMode.STANDARD)
    }

    fun showSettings(activity: FragmentActivity, source: AnalyticsSource) {
        show(activity, WorkflowMode.SETTINGS)
    }

    private fun show(activity: FragmentActivity, mode: WorkflowMode) {
        // Without a consent page in the configuration there is nothing to show.
        val url = confManager.getConf().embeddedContents?.contents?.get("cmp")?.url ?: return
        if (isCmpShown(activity)) {
            return
        }
        val fragment = CmpDialogFragment()
        fragment.cmpDisplayHelper = this
        fragment.mode = mode
        fragment.url = url
        fragment.show(activity.supportFragmentManager, CmpDialogFragment.TAG)
    }

    fun onClosed(mode: WorkflowMode) {
        screenListeners.toList().forEach { it(mode) }
    }
}

/**
 * The consent display as the settings name it.
 */
typealias AppCmpManager = CmpDisplayHelper
