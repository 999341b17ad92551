package unnamed

import com.torralio.android.common.extension.evaluateJavascriptCompat

/**
 * The webview extensions under the holder name WebviewVisibilityManager calls them by
 * (com/torralio/android/common/extension/WebView.kt).
 */
object WebviewScripts {
    fun evaluateJavascriptCompat(webView: android.webkit.WebView, script: String) = webView.evaluateJavascriptCompat(script)
}
