package unnamed

import timber.log.Timber

/**
 * Timber's logging calls as the minified code names them: w logs a warning with the given format
 * arguments through the planted trees.
 */
object x48 {
    @JvmStatic
    fun w(args: Array<Any>) {
        Timber.w(null as String?, *args)
    }
}
