package unnamed

/**
 * The visibility manager of a web view whose page tells when it is ready (LMDCmpView), under the
 * name its users give it: the one CappingView uses.
 */
typealias WebviewVisibilityManager = com.torralio.android.common.webview.visibility.WebViewVisibilityManager
