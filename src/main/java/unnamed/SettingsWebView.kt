package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import fr.torralio.foundation.visibility.WebviewVisibilityManager

/**
 * The web view of the settings web screens (subscription): JavaScript on, the app's variables
 * injected in each page, page events to a listener. Its page talks to the app through the bridge
 * [BridgeCallHandler] (kind 3, as [SettingsBinding]), exposed to the page's scripts as "LMDAndroid"
 * (messages {"action": ..., "data": {...}}): the core actions go to the listener, and every action
 * then to the action handler, which is the listener when it takes actions (the screen's handler).
 */
@SuppressLint("SetJavaScriptEnabled")
class SettingsWebView(context: Context) : WebView(context), DelegatingHandler2 {

    /** Page events of the web view. */
    interface Listener {
        fun onPageStarted(url: String?) {}

        fun onPageFinished(url: String?) {}

        fun onPageError(url: String?) {}
    }

    /** Told of each link before it loads; true when it handled it. */
    fun interface RequestInterceptor {
        fun intercept(url: String): Boolean
    }

    private var listener: Any? = null
    private var interceptor: RequestInterceptor? = null
    private var injector: WebViewAppVariablesInjector? = null
    private var webviewVisibilityManager: WebviewVisibilityManager? = null

    /** Hides the page; the page's "webviewReady" cancels it when it was posted. */
    val hideRunnable = Runnable { visibility = View.INVISIBLE }

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(BridgeCallHandler(this, "action", "data"), "LMDAndroid")
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                interceptor?.intercept(request.url.toString()) == true

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                (listener as? Listener)?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                injector?.inject(this@SettingsWebView)
                (listener as? Listener)?.onPageFinished(url)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                (listener as? Listener)?.onPageError(failingUrl)
            }
        }
    }

    fun setAppVariablesInjector(injector: WebViewAppVariablesInjector) {
        this.injector = injector
    }

    /** The page listener: a [Listener] is told of the page events. */
    fun setListener(listener: Any?) {
        this.listener = listener
    }

    fun getListener(): Any? = listener

    /** The page's actions after the bridge's own: the listener's, when it takes actions. */
    fun getActionHandler(): BridgeWebView.ActionHandler? = listener as? BridgeWebView.ActionHandler

    fun getWebviewVisibilityManager(): WebviewVisibilityManager? = webviewVisibilityManager

    fun setWebviewVisibilityManager(manager: WebviewVisibilityManager?) {
        webviewVisibilityManager = manager
    }

    fun setRequestInterceptor(interceptor: RequestInterceptor?) {
        this.interceptor = interceptor
    }
}

/** The settings web view as the bridge (kind 3) and the posted tasks name it. */
typealias SettingsBinding = SettingsWebView

/** Shows a page that said it is ready, and has its visibility manager follow it. */
object WebviewVisibilityManager2 {
    @JvmStatic
    fun show(manager: WebviewVisibilityManager, view: WebView) {
        view.visibility = View.VISIBLE
        manager.attachWebView(view, false, true)
    }
}

/** The app's version as the web pages read it. */
class AppVersionService(private val context: Context) {
    val versionName: String
        get() = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}

/** Gives each page of a settings web view the app's variables (window.appVariables). */
class WebViewAppVariablesInjector(private val context: Context, private val appVersionService: AppVersionService) {
    fun inject(webView: WebView) {
        val script = "window.appVariables = {platform: 'android', package: '${context.packageName}', " +
            "version: '${appVersionService.versionName}'};"
        webView.evaluateJavascript(script, null)
    }
}
