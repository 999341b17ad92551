package unnamed

import android.util.Log

/**
 * An error met while sending analytics (a bad event or property name, too many properties, ...).
 */
class AnalyticsError(resources: AppResources, code: Int, userInfo: Map<String, Any?>, kind: Int) :
    AppError(resources, code, userInfo, kind)

/**
 * Logs the error and counts it with the failures ErrorMapper.isRateLimited reads.
 */
fun AppError.record() {
    val counter = if ((resources as? DefaultAppResources)?.isNetworkFailure == true) {
        AnalyticsOptOutError.networkFailureCount
    } else {
        AnalyticsOptOutError.otherFailureCount
    }
    counter.incrementAndGet()
    Log.w("AppError", toString())
}
