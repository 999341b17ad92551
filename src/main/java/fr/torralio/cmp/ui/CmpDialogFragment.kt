/*
 * Shows the consent page in a non-cancellable, frameless, full-screen dialog. The caller fills
 * cmpDisplayHelper, mode and url before showing it. onCreateView downloads the page's HTML off the
 * main thread with its own OkHttpClient and hands it to LMDCmpView, whose callbacks come back
 * through the Listener methods. An action from the page saves the consent through the helper's
 * service and dismisses the dialog. Each dismissal then reports the mode to the helper, when there
 * is one.
 */
package fr.torralio.cmp.ui

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import fr.torralio.cmp.ui.view.LMDCmpView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.AppLogger
import unnamed.BridgeWebView
import unnamed.CmpDisplayHelper
import unnamed.WorkflowMode

/**
 * Full-screen consent page. The user's choice is saved by the consent service and closes the
 * page; a page that can't be loaded closes it too, and the rules ask again later.
 */
class CmpDialogFragment : DialogFragment(), LMDCmpView.Listener {

    /**
     * These are plain fields that nothing restores, so a fragment recreated by the system starts
     * with a null helper, which onCreate takes as the sign to close.
     */
    var cmpDisplayHelper: CmpDisplayHelper? = null
    var mode: WorkflowMode = WorkflowMode.STANDARD
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
        isCancelable = false
        // Restored by the system without the app that showed it: the rules show it again.
        if (cmpDisplayHelper == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cmpView = LMDCmpView(requireContext())
        cmpView.listener = this
        val pageUrl = url
        if (pageUrl != null) {
            // The coroutine is tied to the view's lifecycle, so the download is cancelled if the
            // view is destroyed first, and the view is never fed afterwards.
            viewLifecycleOwner.lifecycleScope.launch {
                val html = withContext(Dispatchers.IO) {
                    try {
                        // use closes the response. A non-2xx status or a missing body yields null,
                        // as does any exception, which is logged first.
                        OkHttpClient().newCall(Request.Builder().url(pageUrl).build()).execute().use { response ->
                            if (response.isSuccessful) response.body()?.string() else null
                        }
                    } catch (e: Exception) {
                        AppLogger.error(e)
                        null
                    }
                }
                if (html == null) {
                    // A failed download takes the same path as a web view load error: it is
                    // logged, then the dialog closes.
                    onLoadError(BridgeWebView.LoadError(-1, "The consent page could not be downloaded"))
                } else {
                    cmpView.baseUrl = pageUrl
                    cmpView.loadHtml(html, LOAD_TIMEOUT, null)
                }
            }
        }
        return cmpView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cmpDisplayHelper?.onClosed(mode)
    }

    override fun onShown() {
    }

    override fun onDismissed() {
        dismissAllowingStateLoss()
    }

    override fun onPageLoaded() {
    }

    override fun onLoadError(error: BridgeWebView.LoadError) {
        AppLogger.error("Consent page not loaded: ${error.code} ${error.description}")
        dismissAllowingStateLoss()
    }

    override fun onSettingsUpdated(settings: HashMap<String, Any>) {
    }

    override fun onConsentChanged(success: Boolean) {
    }

    override fun onUrlOpened(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AppLogger.error(e)
        }
    }

    /**
     * The choice is the "consent" parameter; without it, "accept_all" accepts.
     */
    override fun onCmpAction(action: HashMap<String, Any>) {
        // {"consent":false,"action":"accept_all"} saves false, because a Boolean consent wins.
        // {"action":"accept_all"} saves true. Any other action with no Boolean consent saves
        // false.
        val accepted = action["consent"] as? Boolean ?: (action["action"] == "accept_all")
        cmpDisplayHelper?.cmpService?.saveConsent(accepted)
        onConsentChanged(true)
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "cmp"
        const val LOAD_TIMEOUT = 10_000L
    }
}
