package unnamed

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.torralio.morning.refonte.configuration.model.Configuration

/**
 * The capping lock: the CappingDialogFragment over the whole screen, which the reader can't
 * dismiss, showing the lock page (its url, else the hybrid template url) in a CappingView. The
 * screens under it are told the lock is on while it shows.
 */
class CappingLockDialogs : CappingDialogManager {

    override fun showDialog(
        activity: FragmentActivity?,
        tag: String,
        json: JsonObject,
        hybridUrl: String?,
        url: String?,
        lockStates: ArrayList<MutableLiveData<CappingLockState>>,
        timeoutMillis: Long,
        iconColor: Int?,
        extras: Map<String, Any?>?,
    ) {
        val manager = activity?.supportFragmentManager ?: return
        if (manager.isStateSaved || manager.findFragmentByTag(tag) != null) return
        CappingDialogFragment().apply {
            arguments = Bundle().apply { putString(CappingDialogFragment.ARG_URL, url ?: hybridUrl) }
            isCancelable = false
        }.show(manager, tag)
        lockStates.forEach { it.value = CappingLockState(true) }
    }

    override fun dismissDialog(activity: FragmentActivity?, tag: String) {
        val manager = activity?.supportFragmentManager ?: return
        (manager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}

/**
 * What the capping lock takes from the configuration: the embedded content "capping" it is made
 * of, the web templates and base url, and how long it stays before the reader may go on
 * (capping.blocking_min_delay, in seconds).
 */
class EditorialCappingConfiguration(
    private val configurationHolder: ConfigurationHolder,
    private val dialogManager: CappingDialogManager,
) : ModuleConfiguration {

    private val configuration: Configuration?
        get() = configurationHolder.current() as? Configuration

    override fun dialogManager(): CappingDialogManager = dialogManager

    override fun cappingEmbeddedContent(): String = "capping"

    override fun getWebViewTemplates(): Map<String, Any?>? = configuration?.templates

    override fun getWebViewBaseUrl(): String? = configuration?.application?.baseUrl

    override fun cappingModalTimeout(): Double? = configuration?.capping?.blockingMinDelay?.times(1000)
}
