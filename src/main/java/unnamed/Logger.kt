/*
 * Null messages are logged as empty text. Only the vararg variants go through String.format. The
 * variants that take a Throwable pass it to Log, which prints its stack trace.
 */
package unnamed

import android.util.Log

/**
 * The app's debug log: every call writes one line to the Android log under the tag "Morning".
 * Messages may carry String.format arguments (log, warn).
 */
object Logger {

    private const val TAG = "Morning"

    /**
     * The logger itself, for callers that log through `Logger.tree`.
     */
    @JvmStatic
    val tree: Logger
        get() = this

    /**
     * With no arguments the text is logged unchanged, so a lone "%" in it is never read as a
     * format.
     */
    private fun format(message: Any?, args: Array<out Any?>): String {
        val text = message?.toString() ?: ""
        // A bad pattern or mismatched argument (for example "%d" with "x") throws inside
        // String.format. In that case the unformatted text is logged instead.
        return if (args.isEmpty()) text else try {
            String.format(text, *args)
        } catch (e: Exception) {
            text
        }
    }

    @JvmStatic
    fun log(message: Any? = null, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    @JvmStatic
    fun d(message: Any? = null, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    /**
     * When the call passes a Throwable and a String, this overload is chosen over the vararg one.
     */
    @JvmStatic
    fun d(throwable: Throwable?, message: String?) {
        Log.d(TAG, message ?: "", throwable)
    }

    @JvmStatic
    fun debug(message: Any? = null) {
        Log.d(TAG, message?.toString() ?: "")
    }

    @JvmStatic
    fun i(message: Any? = null) {
        Log.i(TAG, message?.toString() ?: "")
    }

    @JvmStatic
    fun info(message: Any? = null) {
        Log.i(TAG, message?.toString() ?: "")
    }

    @JvmStatic
    fun warn(message: Any? = null, vararg args: Any?) {
        Log.w(TAG, format(message, args))
    }

    @JvmStatic
    fun w(message: Any? = null) {
        Log.w(TAG, message?.toString() ?: "")
    }

    @JvmStatic
    fun e(message: Any?, vararg args: Any?) {
        Log.e(TAG, format(message, args))
    }

    @JvmStatic
    fun e(exception: Throwable?, message: String? = null) {
        // The text falls back to the exception's own message, then to empty text.
        Log.e(TAG, message ?: exception?.message ?: "", exception)
    }

    /**
     * Logs an error line made of the given parts.
     */
    @JvmStatic
    fun logError(vararg parts: Any?) {
        // The parts are never formatted: they are joined with spaces, and null parts appear as
        // "null".
        Log.e(TAG, parts.joinToString(" "))
    }

    @JvmStatic
    fun error(exception: Throwable?, message: String?) {
        Log.e(TAG, message ?: exception?.message ?: "", exception)
    }

    @JvmStatic
    fun error(message: Any? = null) {
        // A Throwable given as the message is logged with its stack trace. Its text is its
        // message, or toString when that message is null.
        if (message is Throwable) {
            Log.e(TAG, message.message ?: message.toString(), message)
        } else {
            Log.e(TAG, message?.toString() ?: "")
        }
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        Log.e(TAG, throwable?.message ?: "", throwable)
    }
}
