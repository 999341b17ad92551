package unnamed

/**
 * The log tree the app's logging calls go through; writes to the app's log (see [Log2]).
 */
object LogTree {
    @JvmStatic
    fun log(args: Array<Any?>) = Log2.log(*args)
}
