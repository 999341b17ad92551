package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

/**
 * Web view whose page talks to the app by navigating to a URL carrying an action and its JSON
 * parameters in the query (names urlParam and parametersParam). Such a navigation is not loaded:
 * the action goes to the web interface, and to the action handler when the web interface does not
 * take it. Other links go to the URL opener.
 */
open class BridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    interface Loadable {
        fun loadHtml(value: String, timeout: Long, consentUuid: String?)

        fun updateAppVars(params: Map<String, Any>?)
    }

    interface ActionHandler {
        fun handleAction(action: String, parameters: HashMap<String, Any>)
    }

    interface WebInterface {
        /**
         * False when the action is not one of this interface's.
         */
        fun handleAction(action: String, parameters: HashMap<String, Any>): Boolean
    }

    interface UrlOpener {
        /**
         * True when the URL was handled and the web view must not load it.
         */
        fun openUrl(url: String): Boolean
    }

    interface StatusListener {
        fun onPageFinished(url: String?)

        fun onLoadError(error: LoadError)
    }

    class LoadError(val code: Int, val description: String?)

    var urlParam: String = "action"
    var parametersParam: String = "parameters"

    /**
     * Base URL of the HTML loaded, against which the page's relative links resolve.
     */
    var baseUrl: String? = null

    var consentUuid: String? = null

    private var actionHandler: ActionHandler? = null
    private var webInterface: WebInterface? = null
    private var urlOpener: UrlOpener? = null
    private var statusListener: StatusListener? = null

    @SuppressLint("SetJavaScriptEnabled")
    open fun setUp(consentUuid: String?) {
        this.consentUuid = consentUuid
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = BridgeClient()
    }

    fun setActionHandler(handler: ActionHandler?) {
        actionHandler = handler
    }

    fun setWebInterface(webInterface: WebInterface?) {
        this.webInterface = webInterface
    }

    fun setUrlOpenerInterface(opener: UrlOpener?) {
        urlOpener = opener
    }

    fun setStatusListener(listener: StatusListener?) {
        statusListener = listener
    }

    /**
     * True when the URL carried an action, which is then dispatched.
     */
    fun dispatchAction(url: String): Boolean {
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) {
            return false
        }
        val action = uri.getQueryParameter(urlParam) ?: return false
        val parameters = HashMap<String, Any>()
        uri.getQueryParameter(parametersParam)?.let { json ->
            val jsonObject = JSONObject(json)
            jsonObject.keys().forEach { key -> parameters[key] = jsonObject.get(key) }
        }
        if (webInterface?.handleAction(action, parameters) != true) {
            actionHandler?.handleAction(action, parameters)
        }
        return true
    }

    private inner class BridgeClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return dispatchAction(url) || urlOpener?.openUrl(url) == true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            statusListener?.onPageFinished(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                statusListener?.onLoadError(LoadError(error.errorCode, error.description?.toString()))
            }
        }
    }
}
