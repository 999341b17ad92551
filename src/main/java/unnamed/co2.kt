package unnamed

/**
 * The logging facade the audio service and its session callback call (Timber-like): e writes a
 * debug line, f an info line, to the app's log ([Log2]).
 */
object co2 {
    @JvmStatic fun e(message: String) = Log2.debug(message)

    @JvmStatic fun f(message: String) = Log2.info(message)
}
