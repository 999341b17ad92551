package unnamed

/**
 * The JSON "type" of a prefetch item: "element", "live", "webview" or "rubric".
 */
enum class PrefetchType {
    ELEMENT,
    LIVE,
    WEBVIEW,
    RUBRIC,
}
