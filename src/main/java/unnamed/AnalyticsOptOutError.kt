package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * An error that may be kept out of analytics ("lmd_error_opt_out_of_analytics_tracking").
 */
class AnalyticsOptOutError(resources: AppResources, code: Int, userInfo: Map<String, Any?>) :
    AppError(resources, code, userInfo) {

    companion object {
        /**
         * How many errors were met on network failures and on other failures; past a limit,
         * errors stop being reported (ErrorMapper.isRateLimited).
         */
        @JvmField
        val networkFailureCount = AtomicInteger()

        @JvmField
        val otherFailureCount = AtomicInteger()
    }
}
