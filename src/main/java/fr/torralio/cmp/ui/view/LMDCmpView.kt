/*
 * A consent page shown in a bridge WebView. loadHtml resets the load state, installs the action
 * handler, web, URL-opener and status bridges, loads the HTML, and then posts a timeout.
 * updateAppVars pushes values into the page as JSON. A listener hears when this view becomes
 * visible.
 */
package fr.torralio.cmp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import org.json.JSONObject

import unnamed.BridgeWebView
import unnamed.DefaultActionHandler
import unnamed.DelayedRunnable
import unnamed.JavascriptHelper
import unnamed.WebviewVisibilityManager

internal class LMDCmpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = INITIAL_VALUE,
) : BridgeWebView(context, attrs, defStyleAttr), BridgeWebView.Loadable {

    var timeoutRunnable = DelayedRunnable(this, 5)

    var pageLoaded: Boolean = false

    var listener: Listener? = null
    var webviewVisibilityManager: WebviewVisibilityManager? = null

    /**
     * The bridges are installed before loadDataWithBaseURL, so the page's callbacks find them. The
     * timeout runnable is posted after the load begins, with timeout in milliseconds.
     */
    override fun loadHtml(value: String, timeout: Long, consentUuid: String?) {
        pageLoaded = false
        pageLoaded = false
        urlParam = "action"
        parametersParam = "parameters"

        super.setUp(consentUuid)

        webviewVisibilityManager?.reset()

        setActionHandler(DefaultActionHandler())
        setWebInterface(LMDCmpWebInterface(this, urlParam, parametersParam))
        setUrlOpenerInterface(LMDCmpUrlOpener(this))
        setStatusListener(LMDCmpStatusListener(this))
        loadDataWithBaseURL(baseUrl, value, "text/html", "UTF-8", null)
        postDelayed(timeoutRunnable, timeout)
    }

    override fun updateAppVars(params: Map<String, Any>?) {
        // A null map is sent as an empty JSON object. For example, mapOf("a" to 1) runs
        // lmd.updateApplicationVars({"a":1}).
        JavascriptHelper.evaluate(this, "lmd.updateApplicationVars(${JSONObject(params ?: emptyMap<String, Any>())})")
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reacts only to this view's own visibility change, not an ancestor's, and only VISIBLE
        // triggers onShown.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                listener?.onShown()
            }
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    interface Listener {
        fun onShown()
        fun onDismissed()
        fun onPageLoaded()
        fun onLoadError(error: BridgeWebView.LoadError)
        fun onSettingsUpdated(settings: HashMap<String, Any>)
        fun onConsentChanged(success: Boolean)
        fun onUrlOpened(url: String)
        fun onCmpAction(action: HashMap<String, Any>)
    }
}
