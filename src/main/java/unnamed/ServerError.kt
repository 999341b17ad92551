package unnamed

/**
 * An error the server answered with: [code] is its internal code.
 */
class ServerError(resources: AppResources, code: Int, userInfo: Map<String, Any?>, kind: Int) :
    AppError(resources, code, userInfo, kind)
