package unnamed

import android.webkit.WebView

/**
 * Told when a web view is bound to a visibility manager (its page loaded or changed) and released from it.
 */
interface WebviewStateListener {
    fun attachWebView(webview: WebView, changeUrl: Boolean, canBeAnimated: Boolean)

    fun detachWebView(view: WebView)
}

/**
 * Runs [script] in the web view's page (a visibility manager's state changes).
 */
fun WebView.evaluateScript(script: String) = WebViewJavascript.evaluate(this, script)
