package unnamed

/**
 * Raises the errors that adapters, factories and views meet on paths they cannot continue:
 * each member throws, so code written after a call is never reached.
 */
object ErrorLogger {

    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun failWithCause(message: String, cause: Throwable): Nothing = throw RuntimeException(message, cause)

    @JvmStatic
    fun failState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raise(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun report(message: String): Nothing = throw IllegalArgumentException(message)

    /** A null where a value is required, e.g. a generated adapter asked to write null. */
    @JvmStatic
    fun reportNull(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)
}
