/*
 * Sends each call to AppLogger at a fixed level. Several names share a level: log goes to debug,
 * broadcastInfo to info, and all the error-like names to error.
 */
package unnamed

/**
 * Second front of the app's log (see [AppLogger]); calls without arguments log their place.
 */
object Log2 {
    /**
     * With no arguments this gives null, not an empty string. Otherwise the arguments are joined
     * with spaces: ["a", 1] becomes "a 1".
     */
    private fun line(args: Array<out Any?>): Any? = if (args.isEmpty()) null else args.joinToString(" ")

    @JvmStatic fun debug(vararg args: Any?) = AppLogger.debug(line(args))

    @JvmStatic fun log(vararg args: Any?) = AppLogger.debug(line(args))

    @JvmStatic fun info(vararg args: Any?) = AppLogger.info(line(args))

    @JvmStatic fun broadcastInfo(vararg args: Any?) = AppLogger.info(line(args))

    /**
     * This is the only call that passes its arguments on unjoined, so AppLogger.broadcastVerbose
     * gets them one by one.
     */
    @JvmStatic fun broadcastVerbose(vararg args: Any?) = AppLogger.broadcastVerbose(*args)

    @JvmStatic fun warn(vararg args: Any?) = AppLogger.warn(line(args))

    @JvmStatic fun logMissing(vararg args: Any?) = AppLogger.warn(line(args))

    @JvmStatic fun error(vararg args: Any?) = AppLogger.error(line(args))

    @JvmStatic fun logError(vararg args: Any?) = AppLogger.error(line(args))

    @JvmStatic fun logFailure(vararg args: Any?) = AppLogger.error(line(args))

    @JvmStatic fun exception(vararg args: Any?) = AppLogger.error(line(args))

    @JvmStatic fun broadcastError(vararg args: Any?) = AppLogger.error(line(args))

    @JvmStatic fun broadcastReset(vararg args: Any?) = AppLogger.error(line(args))
}
