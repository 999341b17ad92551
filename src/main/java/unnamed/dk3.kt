package unnamed

import timber.log.Timber

/** The logging facade (Timber) under its short name: f writes a debug line, g a warning. */
object dk3 {
    @JvmStatic
    fun f(message: String) = Timber.d(message)

    @JvmStatic
    fun g(message: String) = Timber.w(message)
}
