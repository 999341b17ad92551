package unnamed

import android.webkit.WebView

/**
 * Told when a web view is bound to a visibility manager (its page loaded or changed) and released from it.
 * The two visibility managers name the same two calls differently (attachWebView/detachWebView and
 * onWebviewLoaded/onWebviewReleased); each overrides one pair, which the other pair calls.
 */
interface WebviewStateListener {
    fun attachWebView(webview: WebView, changeUrl: Boolean, canBeAnimated: Boolean) {
        onWebviewLoaded(webview, changeUrl, canBeAnimated)
    }

    fun detachWebView(view: WebView) {
        onWebviewReleased(view)
    }

    fun onWebviewLoaded(webView: WebView, contentChanged: Boolean, isFragmentVisible: Boolean) {
        attachWebView(webView, contentChanged, isFragmentVisible)
    }

    fun onWebviewReleased(webView: WebView) {
        detachWebView(webView)
    }
}

/**
 * Runs [script] in the web view's page (a visibility manager's state changes).
 */
fun WebView.evaluateScript(script: String) = WebViewJavascript.evaluate(this, script)
