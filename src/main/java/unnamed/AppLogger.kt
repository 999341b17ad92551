/*
 * Every logging call goes through write, which prints the line and appends it to an in-memory
 * history that is trimmed from its oldest end. recentLines reads that history under the same lock
 * on the deque.
 */
package unnamed

import android.util.Log

/**
 * The app's log: each call writes one line to the Android log under the tag "Morning". Calls
 * without a message log the calling method's place.
 */
object AppLogger {
    private const val TAG = "Morning"

    private const val MAX_LINES = 500

    private val lines = ArrayDeque<String>()

    /** The latest lines written (at most 500), newest first: the dev settings' logs section shows them. */
    @JvmStatic
    fun recentLines(): List<String> = synchronized(lines) { lines.reversed() }

    private fun write(priority: Int, line: String) {
        Log.println(priority, TAG, line)
        // This is the same lock recentLines takes, so a read never sees the deque halfway through
        // an update.
        synchronized(lines) {
            // When the deque is full, the oldest line is dropped before the new one is added, so
            // it never holds more than 500. For example, with 500 lines held, the 501st write
            // removes the first line ever stored.
            if (lines.size == MAX_LINES) lines.removeFirst()
            lines.addLast(line)
        }
    }

    /** Same lines, reached as `AppLogger.tree`. */
    @JvmField
    val tree: AppLogger = this

    private fun text(message: Any?): String = message?.toString() ?: caller()

    private val loggerClasses = setOf(AppLogger::class.java.name, LogHolder::class.java.name, Log2::class.java.name)

    private fun caller(): String {
        // The walk skips every frame inside the logger classes, so the first remaining frame is
        // the code that called in. If no frame is left, the result is an empty string.
        val frame = Throwable().stackTrace.firstOrNull { it.className !in loggerClasses }
        return frame?.let { "${it.className}.${it.methodName}:${it.lineNumber}" } ?: ""
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: Any? = null) {
        write(Log.DEBUG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun debug(message: Any? = null) {
        write(Log.DEBUG, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun info(message: Any? = null) {
        write(Log.INFO, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun warn(message: Any? = null) {
        write(Log.WARN, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun error(message: Any? = null) {
        write(Log.ERROR, text(message))
    }

    @JvmStatic
    @JvmOverloads
    fun e(message: Any? = null) = error(message)

    @JvmStatic
    fun broadcastVerbose(vararg args: Any?) {
        // The arguments are joined with single spaces. With no arguments, the caller's place is
        // logged, just as the null-message methods do.
        write(Log.VERBOSE, if (args.isEmpty()) caller() else args.joinToString(" "))
    }

    @JvmStatic
    @JvmOverloads
    fun broadcastTrace(message: Any? = null) {
        write(Log.VERBOSE, text(message))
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
