package unnamed

/** The error lines of the app's debug log, as the swipe cards write them. */
object Logs {

    @JvmStatic
    fun logError(message: String) = Logger.e(message)
}
