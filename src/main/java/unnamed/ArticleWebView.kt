package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.launch

/**
 * The web view of an article page. The page's html is the article template filled with its
 * parameters ([load]); its script talks to the app through the bridge object named
 * [setDefaultInterfaceName], and the app calls it back with [WebViewJavascript.evaluate].
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ArticleWebView(context: Context) : WebView(context), DelegatingHandler2 {

    var listener: ArticleWebViewListener? = null
        private set

    var chromeClient: ArticleChromeClient? = null
        private set

    /**
     * Handles the page's messages ([ArticleBridgeHandler]).
     */
    val actionHandler: BridgeMessageListener = ArticleBridgeHandler(this)

    /**
     * Takes the page's messages first: the core ones (events, consent, links, closing), the
     * others go on to [actionHandler].
     */
    val bridgeCallHandler = BridgeCallHandler(this, "action", "data", 0)

    private var baseUrl: String? = null
    private var interfaceName: String = "LMDAndroid"
    private var bridge: InvokeWebMessageBridge? = null
    private var requestInterceptor: ArticleRequestInterceptor? = null
    private var renderProcessGoneListener: ArticleRequestInterceptor? = null
    private var permissionRequestListener: ArticlePermissionListener? = null
    private var scrollPosition = 0

    /**
     * Told when the page is loaded (its view model's [BaseViewModel.obtainWebView] sets it).
     */
    var webviewVisibilityManager: fr.torralio.foundation.visibility.WebviewVisibilityManager? = null
    private val handler = Handler(Looper.getMainLooper())

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = ArticleWebViewClient()
        chromeClient = ArticleChromeClient().also { webChromeClient = it }
    }

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    fun setDefaultInterfaceName(name: String) {
        bridge?.let { removeJavascriptInterface(interfaceName) }
        interfaceName = name
        bridge?.let { addJavascriptInterface(it, interfaceName) }
    }

    fun setInvokeWebMessageBridge(invokeWebMessageBridge: InvokeWebMessageBridge?) {
        removeJavascriptInterface(interfaceName)
        bridge = invokeWebMessageBridge
        invokeWebMessageBridge?.let { addJavascriptInterface(it, interfaceName) }
    }

    fun setRequestInterceptor(interceptor: ArticleRequestInterceptor?) {
        requestInterceptor = interceptor
    }

    fun setRenderProcessGoneListener(goneListener: ArticleRequestInterceptor?) {
        renderProcessGoneListener = goneListener
    }

    fun setPermissionRequestListener(permissionListener: ArticlePermissionListener?) {
        permissionRequestListener = permissionListener
    }

    fun setListener(webViewListener: ArticleWebViewListener?) {
        listener = webViewListener
    }

    fun setFullscreenCustomViewCallback(callback: FullscreenCustomViewCallback?) {
        chromeClient?.fullscreenCallback = callback
    }

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /**
     * Shows [html] (the filled template) from the base url; [script], when given, runs once the
     * page is loaded and [delayMillis] have passed.
     */
    fun load(html: String, delayMillis: Long, script: String?) {
        pendingScript = script
        pendingDelay = delayMillis
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    private var pendingScript: String? = null
    private var pendingDelay = 0L

    /**
     * The page said it is ready ("core.webviewReady"): it is shown at once.
     */
    fun onWebviewReady() {
        listener?.onContentReady()
    }

    private fun onPageLoaded() {
        webviewVisibilityManager?.attachWebView(this, true, isShown)
        val script = pendingScript
        pendingScript = null
        handler.postDelayed({
            script?.let { WebViewJavascript.evaluate(this, it) }
            if (scrollPosition > 0) scrollTo(0, scrollPosition)
            listener?.onContentReady()
        }, pendingDelay)
    }

    private inner class ArticleWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = Unit

        override fun onPageFinished(view: WebView, url: String?) {
            onPageLoaded()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            requestInterceptor?.shouldOverrideUrl(request.url.toString()) ?: false

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            renderProcessGoneListener?.onRenderProcessGone(this@ArticleWebView)
            return true
        }
    }

    /**
     * Shows the page's full-screen videos over the activity and tells the page it did.
     */
    inner class ArticleChromeClient : WebChromeClient() {

        var fullscreenCallback: FullscreenCustomViewCallback? = null
        private var customView: View? = null

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            customView = view
            (fullscreenCallback as? ArticleFragment)?.customViewShowing = true
            (rootView as? android.view.ViewGroup)?.addView(view)
        }

        override fun onHideCustomView() {
            customView?.let { (it.parent as? android.view.ViewGroup)?.removeView(it) }
            customView = null
            (fullscreenCallback as? ArticleFragment)?.customViewShowing = false
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            permissionRequestListener?.onPermissionRequest(request) ?: request.deny()
        }
    }
}

/**
 * What an article web view tells its page.
 */
interface ArticleWebViewListener {

    /**
     * The page is loaded and its script ran.
     */
    fun onContentReady()
}

/**
 * The article page's listener: the loaded page is shown.
 */
class ArticleListenerImpl(val fragment: ArticleFragment) : ArticleWebViewListener {
    override fun onContentReady() {
        if (fragment.isAdded) fragment.showWebView()
    }
}

/**
 * Links the page opens go through the app's scheme handling; a render process that died is
 * replaced by the page's error.
 */
class ArticleRequestInterceptor(val fragment: ArticleFragment) {

    /**
     * True when the app handled the link (the web view then doesn't load it).
     */
    fun shouldOverrideUrl(url: String): Boolean {
        val activity = fragment.activity ?: return false
        val schemeService = fragment.lmdEditorialSchemeService as? LmdEditorialSchemeServiceImpl ?: return false
        schemeService.openUri(activity, url, fragment.pageAnalyticsSource)
        return true
    }

    fun onRenderProcessGone(webView: WebView) {
        (webView.parent as? android.view.ViewGroup)?.removeView(webView)
        fragment.contentWebView = null
        fragment.viewModel.forceReload = true
    }
}

/**
 * Grants the page's permission requests (camera, microphone) only when the app holds them.
 */
class ArticlePermissionListener(val minSdk: Int, val fragment: ArticleFragment) {

    fun onPermissionRequest(request: PermissionRequest) {
        val context = fragment.context
        if (context == null || android.os.Build.VERSION.SDK_INT < minSdk) {
            request.deny()
            return
        }
        val granted = request.resources.filter { resource ->
            val permission = when (resource) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> android.Manifest.permission.CAMERA
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> android.Manifest.permission.RECORD_AUDIO
                else -> null
            }
            permission != null &&
                context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
    }
}

/**
 * Runs scripts in a web view on the main thread.
 */
object WebViewJavascript {

    @JvmStatic
    fun evaluate(webView: WebView, script: String) {
        webView.post { webView.evaluateJavascript(script, null) }
    }
}

/**
 * The page's script calls [postMessage] with a JSON message {"action": ..., "data": {...}}; the
 * message goes to the page's web view's handler on the main thread, then to the app's handler off
 * it.
 */
class InvokeWebMessageBridge(
    val fragment: ArticleFragment,
    val errorBuilder: ErrorBuilder,
    val handler: WebMessageHandlerAdapter,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
) {

    @JavascriptInterface
    fun postMessage(message: String) {
        kotlinx.coroutines.CoroutineScope(dispatcher).launch {
            try {
                val json = org.json.JSONObject(message)
                val action = json.optString("action")
                val data = json.optJSONObject("data")?.let { JsonMaps.toMap(it) } ?: HashMap()
                val values = HashMap<String, Any>()
                data.forEach { (key, value) -> if (value != null) values[key] = value }
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    if (action == "editorial.showFullscreen") showFullscreen(data)
                    fragment.contentWebView?.bridgeCallHandler?.handleAction(action, values)
                }
                handler.handle(action, values)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }
}

/**
 * Opens the illustration the page asked for ("editorial.showFullscreen": the illustration's
 * "url_template" or "url", "caption", "credits", "title") full screen.
 */
private fun InvokeWebMessageBridge.showFullscreen(data: HashMap<String, Any?>) {
    val activity = fragment.activity ?: return
    @Suppress("UNCHECKED_CAST")
    val values = (data["illustration"] as? Map<String, Any?>) ?: data
    val template = (values["url_template"] ?: values["url"]) as? String ?: return
    val illustration = fr.torralio.uikit.illustration.ReusableIllustration(
        urlTemplate = template,
        urlDarkTemplate = values["url_dark_template"] as? String,
        title = values["title"] as? String,
        caption = values["caption"] as? String,
        credits = values["credits"] as? String,
        rawJSON = HashMap(values),
    )
    val intent = android.content.Intent(activity, com.torralio.morning.editorial.ui.EditorialImageFullscreenActivity::class.java)
        .putExtra(com.torralio.morning.editorial.ui.EditorialImageFullscreenActivity.EXTRA_ILLUSTRATION, illustration)
        .putExtra(com.torralio.morning.editorial.ui.EditorialImageFullscreenActivity.EXTRA_NAV_INFO,
            fr.torralio.foundation.navigation.NavigationInfo(null, fragment.pageAnalyticsSource.name, null))
    activity.startActivity(intent)
}

/**
 * The app's handler of the page's messages.
 */
class WebMessageHandlerAdapter(val kind: Int, val handler: BridgeMessageListener?) {
    fun handle(action: String, data: HashMap<String, Any>) {
        handler?.handleMessage(action, data)
    }
}

/**
 * Handles a message ([action] with its [data]) the page's script sent.
 */
fun interface BridgeMessageListener {
    fun handleMessage(action: String, data: HashMap<String, Any>)
}

/**
 * JSON objects read into plain maps and lists.
 */
object JsonMaps {

    @JvmStatic
    fun toMap(json: org.json.JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in json.keys()) map[key] = unwrap(json.opt(key))
        return map
    }

    private fun unwrap(value: Any?): Any? = when (value) {
        org.json.JSONObject.NULL -> null
        is org.json.JSONObject -> toMap(value)
        is org.json.JSONArray -> (0 until value.length()).map { unwrap(value.opt(it)) }
        else -> value
    }
}

/**
 * Lets the web view send and keep third-party cookies (the pages' ads and embeds need them).
 */
object WebViewCookies {

    @JvmStatic
    fun enableThirdPartyCookies(webView: WebView) {
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }
}

/**
 * The page bridge of the article web view is the app's page bridge ([JavascriptBridge]): the
 * message's action and data keys, and its handling.
 */
typealias BridgeHandler = JavascriptBridge

/**
 * A host of the page bridge ([BridgeCallHandler] tells which by its kind).
 */
interface DelegatingHandler2

typealias WebViewScripts = WebViewJavascript

/**
 * Opens a link a page asks for ("core.routeURL") as the app opens its links: an app link on its
 * screen, any other in the browser.
 */
object IntentUtil {
    @JvmStatic
    fun launch(fragment: ArticleFragment, url: String) {
        (fragment.lmdEditorialSchemeService as EditorialSchemeServiceImpl)
            .openUri(fragment.requireActivity(), url, fragment.pageAnalyticsSource)
    }
}
