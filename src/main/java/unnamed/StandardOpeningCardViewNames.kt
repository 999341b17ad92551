package unnamed

/**
 * The opening card's branch for a size no case handles (the same failure as [Unreachable]).
 */
object LoggingUtil {
    @JvmStatic
    fun onUnexpectedValue(): Nothing = Unreachable.fail()
}
