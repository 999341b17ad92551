package unnamed

/**
 * An error as screens show and report it: a numeric code and a keyed map ("title_key",
 * "message_key", "lmd_error_underlying_error_key", ...).
 */
interface ErrorDetails {
    val code: Int

    fun userInfo(): Map<String, Any?>

    val title: String?
        get() = userInfo()["title_key"] as? String

    val message: String?
        get() = userInfo()["message_key"] as? String

    /**
     * The error this one wraps, if any.
     */
    val underlyingError: ErrorDetails?
        get() = userInfo()["lmd_error_underlying_error_key"] as? ErrorDetails

    /**
     * The error as an exception, for code that throws.
     */
    fun toException(): Exception = AppErrorException(this)
}

class AppErrorException(val error: ErrorDetails) : Exception(
    "Error ${error.code}" + (error.title?.let { ": $it" } ?: ""),
    error.userInfo()["lmd_error_exception_key"] as? Throwable
)
