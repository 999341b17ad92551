package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view of the settings web screens (subscription): JavaScript on, the app's variables
 * injected in each page, links first offered to a request interceptor, page events to a listener.
 */
@SuppressLint("SetJavaScriptEnabled")
class SettingsWebView(context: Context) : WebView(context) {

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

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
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

    fun setRequestInterceptor(interceptor: RequestInterceptor?) {
        this.interceptor = interceptor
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
