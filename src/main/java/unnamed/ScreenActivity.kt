package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.squareup.otto.Bus
import com.torralio.morning.MorningApplication
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import timber.log.Timber

/**
 * The base of the older redesign's activities (splash, kiosk, selection, list, status change):
 * sets the layout the screen names, fills the members they read from the application graph, then
 * lets the screen fill its own (initDependencies, injectDependencies) before the activity is
 * created. The fields a screen only fills from its component are kept as they are given.
 */
abstract class ScreenActivity : AppCompatActivity() {

    lateinit var eventBus: Bus
    lateinit var screenTracker: ScreenTracker
    lateinit var linkResolver: BatchPushManager
    lateinit var startupController: AppWorkflowManager
    lateinit var splashTracker: AppWorkflowManager
    lateinit var analytics: AnalyticsTracker
    lateinit var appsFlyerService: AppsFlyerServiceImpl
    lateinit var scheme: LaunchScheme
    lateinit var push: LaunchScheme
    lateinit var splashScreenManager: LaunchScheme
    lateinit var appLifeCycleManager: LaunchScheme
    lateinit var navigationController: ScreenNavigation
    lateinit var schemeNavigator: ScreenNavigation
    lateinit var editionManager: EditionSelectionManager

    var hasTrackedStartupTime = false
    var isActivityCreated = false
    var homeAsUpEnabled = false
        set(value) {
            field = value
            supportActionBar?.setDisplayHomeAsUpEnabled(value)
        }

    // Filled by the screens from their components; nothing reads them here.
    var imageLoader: Any? = null
    var confManager: Any? = null
    var lmmRetrofitService: Any? = null
    var retrofitService: Any? = null
    var editionRepository: Any? = null
    var readingPositionStore: Any? = null
    var sessionManager: Any? = null
    var subscriptionManager: Any? = null
    var connectivityMonitor: Any? = null
    var userInfoService: Any? = null
    var deviceInfo: Any? = null
    var deeplinkRouter: Any? = null
    var notificationsManager: Any? = null
    var themeManager: Any? = null
    var pushManager: Any? = null
    var resourceProvider: Any? = null
    var accountService: Any? = null
    var editionFileManager: Any? = null
    var consentManager: Any? = null
    var audioPlayerManager: Any? = null
    var userSettingsManager: Any? = null
    var webViewCache: Any? = null
    var errorReporter: Any? = null
    var errorBuilder: Any? = null
    var editionService: Any? = null
    var networkStateService: Any? = null
    var userSessionService: Any? = null
    var billingService: Any? = null
    var routeHandler: Any? = null
    var appVisibilityService: Any? = null
    var schemeService: Any? = null
    var purchaseService: Any? = null
    var cmpService: Any? = null
    var appUpdateChecker: Any? = null
    var messagingService: Any? = null
    var splashService: Any? = null
    var offlineService: Any? = null
    var userSettingsService: Any? = null
    var editionFileService: Any? = null
    var deeplinkHandler: Any? = null
    var audioPlayerService: Any? = null
    var themeService: Any? = null
    var appNavigator: Any? = null
    var webViewService: Any? = null
    var userPreferences: Any? = null
    var pushNotificationManager: Any? = null
    var accountManager: Any? = null
    var startupTracker: Any? = null
    var schemeHandler: Any? = null
    var deepLinkResolver: Any? = null
    var screenNavigator: Any? = null
    var navigationStore: Any? = null
    var networkMonitor: Any? = null
    var editionProvider: Any? = null
    var analyticsTracker: Any? = null
    var articleRepository: Any? = null
    var localStore: Any? = null
    var appStateManager: Any? = null

    /** The screen's layout: a screen gives either this or [getLayoutResId]. */
    open val layoutId: Int
        get() = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun initDependencies() {}

    open fun injectDependencies() {}

    open fun isNavigationEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        val app = MorningApplication.component()
        eventBus = app.bus()
        screenTracker = ScreenTracker(ScreenTrackingConfig())
        linkResolver = app.messagingHelperProvider.get() as BatchPushManager
        startupController = app.appWorkflowManager()
        splashTracker = startupController
        analytics = app.analytics()
        appsFlyerService = app.appsFlyerServiceProvider.get() as AppsFlyerServiceImpl
        scheme = LaunchScheme(linkResolver, app.silentLoginManagerProvider.get(), app.receiptCheckManagerProvider.get())
        push = scheme
        splashScreenManager = scheme
        appLifeCycleManager = scheme
        navigationController = ScreenNavigation(app.navigationController())
        schemeNavigator = navigationController
        editionManager = EditionSelectionManager(app.editionRepository(), app.editionDownloadManager(), app.selectionManager(), app.appScope())
        initDependencies()
        injectDependencies()
        super.onCreate(savedInstanceState)
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }
}

/** The screens' tracking: a screen shown, left for the background, back in the foreground. */
class ScreenTrackingConfig

class ScreenTracker(private val config: ScreenTrackingConfig) {
    fun trackScreen(screen: AnalyticsSource) = Timber.d("screen %s", screen.name)
    fun trackBackS(screen: AnalyticsSource) = Timber.d("screen %s left", screen.name)
    fun trackForegroundS(screen: AnalyticsSource) = Timber.d("screen %s in the foreground", screen.name)
}

/**
 * What an opening of the app asks (MainActivity's twin): the push target of the intent, a
 * session and subscription check that is due, forced when the app was opened from a push.
 */
class LaunchScheme(
    private val messaging: BatchPushManager,
    private val silentLoginManager: SilentLoginManager,
    private val receiptCheckManager: ReceiptCheckManager
) {
    fun getWidgetEdition(intent: Intent, titleAndMessageNeeded: Boolean): String? =
        messaging.resolvePushTarget(intent, titleAndMessageNeeded)

    /** Any assignment runs a check that is due. */
    fun verifyEntitlementStatus(activity: Activity) {
        receiptCheckManager.forceRefresh = receiptCheckManager.forceRefresh
    }

    fun setOpenedNotificationAsRead(opened: Boolean) {
        silentLoginManager.forceRefresh = opened
    }

    fun setNeedDisplaySplashScreenAsInterstitial(need: Boolean) {
        receiptCheckManager.forceRefresh = need
    }

    fun startAppLifeCycleObserving(activity: Activity) = Timber.d("%s observes the app", activity)

    fun stopAppLifeCycleObserving(activity: Activity) = Timber.d("%s stops observing the app", activity)
}

/** The app's navigator as the older screens call it. */
class ScreenNavigation(private val navigator: NavigationController) {

    fun startSubscriptionActivity(activity: Activity, origin: String, withTemporaryClear: Boolean) =
        navigator.openSubscriptionDeeplink(activity, NavigationInfo(null, null, null), origin, withTemporaryClear)

    fun navigate(uri: Uri, activity: Activity, source: fr.torralio.foundation.analytics.source.AnalyticsSource?) =
        navigator.handleScheme(SchemeEvent(uri, source, isDeeplink = true), activity)

    /** Back from the screen's fragment: its own back stack first, else the screen closes. */
    fun navigateBack(activity: AppCompatActivity, fragment: Fragment) {
        if (fragment.childFragmentManager.backStackEntryCount > 0) {
            fragment.childFragmentManager.popBackStack()
        } else if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
