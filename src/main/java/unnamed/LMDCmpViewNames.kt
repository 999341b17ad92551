package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient
import fr.torralio.cmp.ui.view.LMDCmpView

/**
 * Posted by the consent view when its page starts loading ([kind] 5: the load timeout): a page
 * still not loaded when it runs is reported to the view's listener as a load error.
 */
internal class DelayedRunnable(private val view: LMDCmpView, private val kind: Int) : Runnable {

    override fun run() {
        if (!view.pageLoaded) {
            view.listener?.onLoadError(BridgeWebView.LoadError(WebViewClient.ERROR_TIMEOUT, "timeout"))
        }
    }
}

object JavascriptHelper {

    /** Runs [script] in [webView]'s page, without waiting for its result. */
    fun evaluate(webView: WebView, script: String) {
        webView.evaluateJavascript(script, null)
    }
}
