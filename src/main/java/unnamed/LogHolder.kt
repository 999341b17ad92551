/*
 * Gives AppLogger as a static field, with warn and info shortcuts whose message defaults to null.
 */
package unnamed

/** Holds the app's logger. */
object LogHolder {
    @JvmField
    val logger: AppLogger = AppLogger

    @JvmStatic
    @JvmOverloads
    fun broadcastAlert(message: Any? = null) = AppLogger.warn(message)

    @JvmStatic
    @JvmOverloads
    fun broadcastInfo(message: Any? = null) = AppLogger.info(message)
}
