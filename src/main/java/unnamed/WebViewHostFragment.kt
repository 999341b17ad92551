package unnamed

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.core.os.BundleCompat

/**
 * In-app browser (route "CUSTOM_BROWSER", NavigationController.openCustomBrowser): shows the page
 * given under "com.torralio.fr.browser.EXTRA_URI". With "com.torralio.fr.browser.EXTRA_DISABLE_LINK"
 * set (restriction mode), links tapped in the page are not followed. The page's script calls the
 * app through "LMDAndroid" (ActionRunnable kind 0): only pages whose origin matches the
 * configuration's custom_browser.handle_action_allowed_domains are heard.
 */
class WebViewHostFragment : Fragment() {

    /** The page's WebView, null outside the view's lifetime. */
    @JvmField
    var webView: WebView? = null

    /** What the page's calls work with, from the app's graph and configuration. */
    val bridgeContext: BridgeContext by lazy {
        val component = AppComponentProvider.component()
        val allowed = component.confManagerProvider.get().getConf().customBrowser?.handleActionAllowedDomains
        BridgeContext(
            component.analyticsProvider.get(),
            allowed?.let(::Regex),
            component.cmpHolderProvider.get(),
            DefaultConsentProvider(component.cmpServiceProvider.get() as CmpService),
            component.navigatorProvider.get() as NavigationController
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val disableLinks = arguments?.getBoolean(EXTRA_DISABLE_LINK) ?: false
        val view = WebView(inflater.context)
        view.settings.javaScriptEnabled = true
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                disableLinks && request.hasGesture()
        }
        view.addJavascriptInterface(object : JavascriptBridge("action", "parameters") {
            override fun handleAction(action: String, parameters: HashMap<String, Any>) {
                ActionRunnable(this@WebViewHostFragment, activity ?: return, action, parameters, 0).run()
            }
        }, "LMDAndroid")
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uri = arguments?.let { BundleCompat.getParcelable(it, EXTRA_URI, Uri::class.java) }
        if (savedInstanceState == null && uri != null) {
            webView?.loadUrl(uri.toString())
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_URI = "com.torralio.fr.browser.EXTRA_URI"
        const val EXTRA_DISABLE_LINK = "com.torralio.fr.browser.EXTRA_DISABLE_LINK"
    }
}
