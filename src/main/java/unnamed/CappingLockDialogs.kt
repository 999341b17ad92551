package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.torralio.morning.refonte.configuration.model.Configuration

/**
 * The capping lock: a dialog over the whole screen, which the reader can't dismiss, showing the
 * lock page (its url, else the hybrid template url). The screens under it are told the lock is
 * on while it shows.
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
        CappingLockDialog().apply {
            arguments = Bundle().apply { putString(ARG_URL, url ?: hybridUrl) }
            isCancelable = false
        }.show(manager, tag)
        lockStates.forEach { it.value = CappingLockState(true) }
    }

    override fun dismissDialog(activity: FragmentActivity?, tag: String) {
        val manager = activity?.supportFragmentManager ?: return
        (manager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    class CappingLockDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val webView = WebView(requireContext())
            arguments?.getString(ARG_URL)?.let { webView.loadUrl(it) }
            dialog.setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return dialog
        }
    }

    private companion object {
        const val ARG_URL = "capping_lock_url"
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
