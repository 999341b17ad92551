package unnamed

/**
 * The crash reporter's breadcrumbs of the analytics providers, by level; the release build keeps
 * no message in them.
 */
object CrashWrapper {
    fun broadcastAlertLog() {}

    fun broadcastDebugLog() {}

    fun broadcastInfoLog() {}
}
