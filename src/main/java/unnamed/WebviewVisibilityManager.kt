package unnamed

/**
 * Whether a web view's page told it is ready; reset when a new page is loaded.
 */
class WebviewVisibilityManager {

    var isWebViewReady: Boolean = false

    fun reset() {
        isWebViewReady = false
    }
}
