package unnamed

/**
 * Argument failures: [fail] throws IllegalArgumentException with the message.
 */
object Logger3 {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** Logs [message] as an error. */
    @JvmStatic
    fun reportError(message: String) = LogHolder.logger.broadcastError(message)
}
