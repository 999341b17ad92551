package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view whose page talks to the app through the web interface (a JavascriptBridge exposed to
 * the page's scripts as defaultInterfaceName): its messages carry an action and its parameters
 * under the names urlParam and parametersParam. Links go to the URL opener.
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

    /**
     * Name under which the web interface is exposed to the page's scripts.
     */
    var defaultInterfaceName: String = "LMDAndroid"

    var urlParam: String = "action"
    var parametersParam: String = "parameters"

    /**
     * Base URL of the HTML loaded, against which the page's relative links resolve.
     */
    var baseUrl: String? = null

    var consentUuid: String? = null

    /**
     * Takes the actions the web interface leaves to it. Subclasses may assign it in [setUp].
     */
    var actionHandler: ActionHandler? = null
        @JvmName("assignActionHandler") set

    /**
     * Assigning it exposes it to the page's scripts as [defaultInterfaceName], in place of the former one.
     */
    var webInterface: JavascriptBridge? = null
        @JvmName("assignWebInterface") set(value) {
            removeJavascriptInterface(defaultInterfaceName)
            field = value
            value?.let { addJavascriptInterface(it, defaultInterfaceName) }
        }
    private var urlOpener: UrlOpener? = null
    private var statusListener: StatusListener? = null

    @SuppressLint("SetJavaScriptEnabled")
    open fun setUp(consentUuid: String?) {
        this.consentUuid = consentUuid
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = BridgeClient()
    }

    /**
     * The set-up with the consent id already given.
     */
    open fun setUp() = setUp(consentUuid)

    fun setActionHandler(handler: ActionHandler?) {
        actionHandler = handler
    }

    fun setWebInterface(webInterface: JavascriptBridge?) {
        this.webInterface = webInterface
    }

    /**
     * The page's core actions, which a subclass's web interface hands here; by default they are only logged.
     */
    open fun closeWebview(parameters: HashMap<String, Any>) = AppLogger.debug("Unhandled web view action closeWebview")

    open fun routeUrl(parameters: HashMap<String, Any>) = AppLogger.debug("Unhandled web view action routeURL")

    open fun showCmp(parameters: HashMap<String, Any>) = AppLogger.debug("Unhandled web view action showCMP")

    open fun trackEvent(parameters: HashMap<String, Any>) = AppLogger.debug("Unhandled web view action trackEvent")

    open fun onWebviewReady(parameters: HashMap<String, Any>) = AppLogger.debug("Unhandled web view action webviewReady")

    fun setUrlOpenerInterface(opener: UrlOpener?) {
        urlOpener = opener
    }

    fun setStatusListener(listener: StatusListener?) {
        statusListener = listener
    }

    private inner class BridgeClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return urlOpener?.openUrl(url) == true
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
