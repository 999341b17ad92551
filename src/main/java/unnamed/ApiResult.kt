package unnamed

/**
 * The outcome of a call to a service of the app.
 */
sealed interface ApiResult

/**
 * The call succeeded; [value] is what the service answered, if anything.
 */
class ApiSuccess(val value: Any? = null) : ApiResult

/**
 * The call failed with [error].
 */
class CompletionFailure(val error: ErrorDetails) : ApiResult

/**
 * The error of a failed call; null for a success.
 */
fun ApiResult.errorOrNull(): ErrorDetails? = (this as? CompletionFailure)?.error
