package unnamed

/**
 * An error [ErrorMapper] mapped from another one (found under "lmd_error_underlying_error_key").
 */
class MappedError(resources: AppResources, code: Int, userInfo: Map<String, Any?>) :
    AppError(resources, code, userInfo)
