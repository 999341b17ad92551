package unnamed

/**
 * An error met while sending analytics (a bad event or property name, too many properties, ...).
 */
class AnalyticsError(resources: AppResources, code: Int, userInfo: Map<String, Any?>, kind: Int) :
    AppError(resources, code, userInfo, kind)
