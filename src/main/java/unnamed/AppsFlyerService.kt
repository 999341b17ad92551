package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.appsflyer.AppsFlyerLib
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import java.lang.ref.WeakReference

/**
 * Where the deferred deep link of an install comes back to (AppsFlyer, third_parties.appsflyer).
 */
interface AppsFlyerService

/**
 * The AppsFlyer service as the tracking code names it.
 */
typealias AppsFlyerProvider = AppsFlyerService

typealias AppsFlyerProviderImpl = AppsFlyerServiceImpl

/**
 * WAITING_FOR_ACTIVITY: a deep link came back before any activity could open it.
 */
enum class AppsFlyerState { IDLE, WAITING_FOR_ACTIVITY, DONE }

/**
 * Keeps the AppsFlyer state of the process: the activity that can open a deep link, and a deep
 * link that came back before it (replayed by MainActivity.onCreate).
 */
class AppsFlyerServiceImpl(
    val context: Context,
    private val confManager: ConfManager<Configuration>
) : AppsFlyerService {

    var activityRef: WeakReference<Activity> = WeakReference(null)

    var state: AppsFlyerState = AppsFlyerState.IDLE

    var pendingResult: Uri? = null

    var navigationController: NavigationController? = null

    /** The install's conversion data, as AppsFlyer answered it. */
    var conversionData: Map<String, Any?> = emptyMap()

    /** AppsFlyer runs only when the configuration turns it on. */
    fun isInitialized(): Boolean = confManager.getConf().thirdParties?.appsFlyer?.enabled == true

    fun getAppsFlyerLib(): AppsFlyerLib = AppsFlyerLib.getInstance()

    /**
     * Opens the deep link in the activity held, and forgets it.
     */
    fun handlePendingResult(result: Uri, navigation: NavigationController) {
        pendingResult = null
        navigationController = null
        state = AppsFlyerState.DONE
        val activity = activityRef.get() ?: return
        navigation.handleScheme(SchemeEvent(result, null, isDeeplink = true), activity)
    }

    /**
     * A new intent of [activity]: the activity that opens deep links from now on.
     */
    fun handleIntent(activity: Activity, intent: Intent, isLaunch: Boolean) {
        activityRef = WeakReference(activity)
    }

    /** A screen of the app on display: it opens the deep links from now on. */
    fun logScreenDisplay(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
