package unnamed

/**
 * An error of the app, built by [resources] (the app's error builder). [kind] says which part of
 * the app raised it.
 */
open class AppError(
    @JvmField val resources: AppResources,
    override val code: Int,
    userInfo: Map<String, Any?>,
    @JvmField val kind: Int,
) : ErrorDetails {

    constructor(resources: AppResources, code: Int, userInfo: Map<String, Any?>) : this(resources, code, userInfo, 0)

    private val info: Map<String, Any?> = userInfo

    override fun userInfo(): Map<String, Any?> = info

    override fun toString(): String = "${javaClass.simpleName}(code=$code, kind=$kind, userInfo=$info)"
}

/**
 * The same error under the name the favorites code gives it.
 */
typealias ErrorDetailsImpl = AppError

/**
 * The same error under the name the ads configuration gives it.
 */
typealias ErrorEvent = AppError
