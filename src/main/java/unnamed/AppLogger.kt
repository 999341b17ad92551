package unnamed

import android.util.Log

/**
 * The app's log: each call writes one line to the Android log under the tag "Morning". Calls
 * without a message log the calling method's place.
 */
object AppLogger {
    private const val TAG = "Morning"

    /** Same lines, reached as `AppLogger.tree`. */
    @JvmField
    val tree: AppLogger = this

    private fun text(message: Any?): String = message?.toString() ?: caller()

    private val loggerClasses = setOf(AppLogger::class.java.name, LogHolder::class.java.name, Log2::class.java.name)

    private fun caller(): String {
        val frame = Throwable().stackTrace.firstOrNull { it.className !in loggerClasses }
        return frame?.let { "${it.className}.${it.methodName}:${it.lineNumber}" } ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: Any? = null) {
        Log.d(TAG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun debug(message: Any? = null) {
        Log.d(TAG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun info(message: Any? = null) {
        Log.i(TAG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun warn(message: Any? = null) {
        Log.w(TAG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: Any? = null) {
        Log.e(TAG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: Any? = null) = error(message)

    @JvmStatic
    fun broadcastVerbose(vararg args: Any?) {
        Log.v(TAG, if (args.isEmpty()) caller() else args.joinToString(" "))
    }

    @JvmStatic
    @JvmOverloads
    fun broadcastTrace(message: Any? = null) {
        Log.v(TAG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun broadcastDebug(message: Any? = null) = debug(message)

    @JvmStatic
    @JvmOverloads
    fun broadcastInfo(message: Any? = null) = info(message)

    @JvmStatic
    @JvmOverloads
    fun broadcastError(message: Any? = null) = error(message)

    @JvmStatic
    @JvmOverloads
    fun broadcastFailure(message: Any? = null) = error(message)
}
