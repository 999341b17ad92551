/*
 * Exposes the application graph (AppComponent) under the many names the older screens' components
 * ask for. It also holds the builders and components of the kiosk, selection and elements-list
 * screens, and a few helpers those screens use. Each builder only keeps its module and
 * AppComponent in nullable fields. The matching component takes them in its constructor, fails at
 * once if either is null, and wraps the AppComponent in a new ScreenGraph. Every ScreenGraph
 * accessor forwards to the AppComponent each time it is called, so several names share one
 * binding, and changing that binding changes all of them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torralio.morning.MorningApplication
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.elementslist.di.ElementsListModule
import com.torralio.morning.refonte.feature.kiosk.di.KioskActivityModule
import com.torralio.morning.refonte.feature.kiosk.ui.KioskActivity
import com.torralio.morning.refonte.feature.selection.di.SelectionActivityModule

/**
 * The application graph under the names the older redesign's activities ask it for (their
 * components depend on it as a Dagger component dependency would): each name is the binding of
 * the app's graph that does that job.
 */
class ScreenGraph(@JvmField val app: AppComponent) {
    /**
     * The cast throws ClassCastException if the provider hands out anything other than a Context.
     */
    fun context(): Context = app.contextProvider.get() as Context
    fun confManager() = app.confManager()
    fun editionRepository() = app.editionRepository()
    /**
     * kioskRepository and editionProvider are the same binding as editionRepository, so a change
     * to app.editionRepository() reaches all three.
     */
    fun kioskRepository() = app.editionRepository()
    fun editionProvider() = app.editionRepository()
    fun editionService() = app.editionService()
    fun editionFileManager() = app.editionFileManager()
    fun editionFileService() = app.editionFileManager()
    fun editionDownloader() = app.editionDownloadManager()
    fun selectionManager() = app.selectionManager()
    fun cacheService() = app.selectionManager()
    /**
     * Each call goes through the provider's get(), so whether two calls share an instance depends
     * on how the provider is scoped.
     */
    fun readingPositionStore() = app.readingHistoryServiceProvider.get()
    fun readHistoryService() = app.readingHistoryServiceProvider.get()
    fun userInfoService() = app.userInfoService()
    fun sessionManager() = app.userInfoService()
    fun userSessionService() = app.userInfoService()
    fun accountService() = app.authStateManagerProvider.get()
    fun accountManager() = app.authStateManagerProvider.get()
    fun subscriptionManager() = app.transactionServiceProvider.get()
    fun billingService() = app.transactionServiceProvider.get()
    fun purchaseService() = app.productsServiceProvider.get()
    fun analytics() = app.analytics()
    fun analyticsService() = app.analytics()
    /**
     * Builds a new ScreenNavigation wrapper on each call. The five names below all route through
     * here, so each of them also returns a distinct wrapper around whatever
     * app.navigationController() gives.
     */
    fun navigationController() = ScreenNavigation(app.navigationController())
    fun schemeNavigator() = navigationController()
    fun schemeHandler() = navigationController()
    fun schemeService() = navigationController()
    fun appNavigator() = navigationController()
    fun deepLinkResolver() = navigationController()
    fun deviceInfo() = app.deviceInfo()
    fun pushManager() = app.messagingHelperProvider.get()
    fun notificationsManager() = app.messagingHelperProvider.get()
    fun pushNotificationManager() = app.messagingHelperProvider.get()
    fun messagingService() = app.messagingHelperProvider.get()
    fun themeManager() = app.settingsThemeConfiguration()
    fun themeService() = app.settingsThemeConfiguration()
    fun consentService() = app.cmpService()
    fun consentManager() = app.cmpService()
    fun cmpService() = app.cmpService()
    /**
     * The declared return type pins the provider's result to CmpDisplayHelper for callers.
     */
    fun consentConfiguration(): CmpDisplayHelper = app.cmpHolderProvider.get()
    fun audioPlayerManager() = app.audioPlayerManager()
    fun audioPlayerService() = app.audioPlayerManager()
    fun userSettingsManager() = app.userSettingsService()
    fun userSettingsService() = app.userSettingsService()
    fun userPreferences() = app.userSettingsService()
    fun appsFlyerService() = app.appsFlyerServiceProvider.get() as AppsFlyerServiceImpl
    fun errorReporter() = app.errorHandler()
    fun errorBuilder() = app.errorHandler()
    /**
     * One provider backs both PreferencesStore and StorageService, so its object must satisfy both
     * declared types for these three accessors to compile.
     */
    fun preferencesManager(): PreferencesStore = app.storageServiceProvider.get()
    fun defaultStorageService(): StorageService = app.storageServiceProvider.get()
    fun localStore(): StorageService = app.storageServiceProvider.get()
    fun appLaunchSourceManager() = app.appLaunchInfoHelper()
    fun dispatcherProvider() = app.dispatcher()
    fun coroutineScopeProvider() = app.appScope()
    /**
     * All five names cast the same provider's result to OkHttpClient, and each one throws
     * ClassCastException if it is anything else.
     */
    fun imageLoader() = app.okHttpProvider.get() as okhttp3.OkHttpClient
    fun lmmRetrofitService() = app.okHttpProvider.get() as okhttp3.OkHttpClient
    fun retrofitService() = app.okHttpProvider.get() as okhttp3.OkHttpClient
    fun webViewCache() = app.okHttpProvider.get() as okhttp3.OkHttpClient
    fun webViewService() = app.okHttpProvider.get() as okhttp3.OkHttpClient
    /**
     * The four connectivity names are only the device info binding, not a separate monitor.
     */
    fun connectivityMonitor() = app.deviceInfo()
    fun networkMonitor() = app.deviceInfo()
    fun networkStateService() = app.deviceInfo()
    fun offlineService() = app.deviceInfo()
    fun appVisibilityService() = app.appVisibilityHelper()
    fun appStateManager() = app.appVisibilityHelper()
    fun splashService() = app.appWorkflowManager()
    fun linkConfiguration() = app.confManager()
    fun articleFilter() = app.editionFileManager()
    fun articleRepository() = app.editionFileManager()
    fun elementsCache() = app.selectionManager()
    fun analyticsDispatcher() = app.analytics()
    /**
     * Unlike navigationController(), this returns the app's navigator bare, without the
     * ScreenNavigation wrapper.
     */
    fun navigationStore() = app.navigationController()
}

/** The checks a generated component makes on what it is given and hands out. */
object InjectionChecks {
    @JvmStatic
    fun <T> checkBuilderRequirement(type: Class<T>, value: Any?) {
        // checkNotNull throws IllegalStateException with the lazily built message. For example, a
        // null value with KioskActivityModule::class.java gives "<its canonical name> must be
        // set".
        checkNotNull(value) { "${type.canonicalName} must be set" }
    }

    /**
     * Alias with the same behaviour, kept for callers that use this name.
     */
    @JvmStatic
    fun requireBuilderValue(type: Class<*>, value: Any?) = checkBuilderRequirement(type, value)

    @JvmStatic
    fun checkNotNullFromComponent(value: Any?) {
        // Only delegates, so the null rule is whatever ComponentPreconditions applies.
        ComponentPreconditions.checkNotNullFromComponent(value)
    }

    @JvmStatic
    fun requireComponentValue(value: Any?) = checkNotNullFromComponent(value)

    @JvmStatic
    fun checkNotNullFromProvides(value: Any?) {
        // Returns nothing on success: the value is only checked, and the caller keeps using its
        // own reference.
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    @JvmStatic
    fun requireProvidedValue(value: Any?) = checkNotNullFromProvides(value)
}

/**
 * Both fields start null and are read by KioskActivityComponent's constructor, so both must be set
 * before the component is made.
 */
class KioskActivityComponentBuilder {
    var appComponent: AppComponent? = null
    var kioskActivityModule: KioskActivityModule? = null
}

/**
 * Initializers run in declaration order, so a null module throws NullPointerException before the
 * app is even checked.
 */
class KioskActivityComponent(module: KioskActivityModule?, app: AppComponent?) {
    @JvmField
    val kioskActivityModule = module!!

    /**
     * Each component gets its own ScreenGraph over the shared AppComponent.
     */
    @JvmField
    val appComponent = ScreenGraph(app!!)
}

/**
 * Same two-field shape as KioskActivityComponentBuilder, read by ActivityComponent.
 */
class ComponentBuilder(flags: Int) {
    var appComponent: AppComponent? = null
    var selectionActivityModule: SelectionActivityModule? = null
}

/**
 * Same null rule as KioskActivityComponent: a missing module or app throws NullPointerException on
 * construction, module first.
 */
class ActivityComponent(module: SelectionActivityModule?, app: AppComponent?, flags: Int) {
    @JvmField
    val selectionActivityModule = module!!

    @JvmField
    val appComponent = ScreenGraph(app!!)
}

class ElementsListComponentBuilder(flags: Int) {
    var appComponent: AppComponent? = null
    var elementsListModule: ElementsListModule? = null
}

/**
 * Same construction rule as KioskActivityComponent, for the elements-list screen.
 */
class ElementsListComponent(module: ElementsListModule?, app: AppComponent?, flags: Int) {
    @JvmField
    val elementsListModule = module!!

    @JvmField
    val appComponent = ScreenGraph(app!!)
}

/** Strings of the app's resources, for the screens. */
class ResourceProvider(val context: Context)

/** The consent of the reader and its settings, as the kiosk holds them. */
open class ConsentManager(val service: Any, val configuration: Any)

/** Opens the links given to the kiosk. */
class DeeplinkRouter(val confManager: Any, val schemeNavigator: Any, val navigationController: Any, val userInfoService: Any)

/** The list's screen navigation. */
class ScreenNavigator(val confManager: Any, val schemeHandler: Any, val navigationController: Any, val consentManager: Any)

/** The time the list's screen took to start. */
class StartupClock

class StartupTracker(val clock: StartupClock)

/** The edition an intent names, read with the typed call of API 33. */
object EditionParceler {
    @JvmStatic
    fun getEditionToOpen(intent: Intent): Edition? =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("edition_to_open", Edition::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra("edition_to_open")
}

/** The kiosk screen's state: the editions read, or their error. */
class ViewStateObserver(private val activity: KioskActivity) : (RefreshEditionsUiState?) -> Unit {
    /**
     * Being a function type, an instance can be passed wherever a (RefreshEditionsUiState?) ->
     * Unit is expected. It only logs the activity and the state, and a null state is logged as
     * "null".
     */
    override fun invoke(state: RefreshEditionsUiState?) {
        timber.log.Timber.d("kiosk %s: %s", activity, state)
    }
}
