package unnamed

/**
 * An error [ErrorMapper] mapped from a throwable (found under "lmd_error_exception_key");
 * [source] tells where it was caught.
 */
class ExceptionMappedError(
    resources: AppResources,
    code: Int,
    @JvmField val source: ErrorSource,
    userInfo: Map<String, Any?>,
) : AppError(resources, code, userInfo)

/**
 * Where an exception was caught.
 */
class ErrorSource

/**
 * A short name of the kind of exception ("IOE", "UHE", ...), shown with the error code.
 */
data class DomainIdentifier(val identifier: String)
