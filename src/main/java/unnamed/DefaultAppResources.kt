package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

/**
 * The app's error builder. Errors built while the device has no connection carry the connection
 * message (see [ErrorMapper]).
 */
class DefaultAppResources(private val context: Context) : AppResources {

    /**
     * True while no network with Internet access is active.
     */
    val isNetworkFailure: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return true
            return !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    override fun fromException(throwable: Throwable): AppError = ErrorMapper.mapThrowable(this, throwable)

    /** The customer service's address (client_support.email of the configuration), which errors name. */
    fun customerServiceEmail(): String? = AppComponentProvider.component().confManager().getConf().clientSupport?.email
}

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
