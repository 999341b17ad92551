package unnamed

import android.app.Activity
import android.content.Context
import com.torralio.morning.R
import com.squareup.moshi.Moshi
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.uikit.view.LoaderStyle
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * The module configuration the app gives: the configuration holder the pages read the
 * configuration through, and the loader's look.
 */
class EditorialModuleConfigurationAdapter(
    val configurationHolder: ConfigurationHolder,
    val loaderStyle: LoaderStyle? = null,
) : EditorialModuleConfiguration, ConsentOptOutSource {

    /**
     * The app keeps no Piano or Forecast opt-out of its own (the page's choices are only tracked):
     * the page is answered null, as the browser's bridge answers it.
     */
    override fun optOut(): Map<String, Any?>? = null
}

/**
 * The Piano and Forecast opt-outs the pages read ("core.getConsentOptOut"), null when none is kept.
 */
interface ConsentOptOutSource {
    fun optOut(): Map<String, Any?>?
}

/**
 * The page's consent choices ("core.updateConsent") go to the app's consent service; the pages'
 * analytics vars read the stored consents from it.
 */
interface ConsentUpdater {
    fun update(arguments: Map<*, *>)

    fun getConsent(): Map<String, Boolean>
}

/**
 * The consent screen the pages open ("core.showCMP").
 */
typealias CmpLauncher = CmpDisplayHelper

typealias LmdEditorialModuleConfiguration = EditorialModuleConfiguration

typealias LmdEditorialSchemeService = EditorialSchemeService

/**
 * The audio side of the article pages.
 */
interface LmdEditorialAudioplayerConfiguration

class LmdEditorialAudioplayerConfigurationImpl(val playerController: EditorialAudioController) :
    LmdEditorialAudioplayerConfiguration {

    /**
     * Plays [audioElement] (the content's audio track: "id", "url", ...).
     */
    fun playAudio(
        activity: Activity?,
        audioElement: HashMap<String, Any?>,
        analyticsData: Map<String, Any?>?,
        source: AnalyticsSource,
    ) = playerController.play(activity, audioElement, analyticsData, source)

    val player: EditorialAudioController
        get() = playerController

    /**
     * Plays the track a page asked for ("audioplayer.play").
     */
    fun play(activity: Activity?, audioTrack: Map<String, Any>, analyticsData: Map<String, Any>?, source: AnalyticsSource) =
        playerController.play(activity, audioTrack, analyticsData, source)
}

class LmdEditorialRouteConfiguration(val routeController: com.torralio.morning.refonte.application.services.AppWorkflowManager)

/**
 * The consent (CMP) configuration of the pages; they read it from the configuration.
 */
class LmdCmpConfigHolder(val configurationHolder: ConfigurationHolder) {
    val consentUpdater: ConsentUpdater
        get() = DefaultConsentProvider(AppComponentProvider.component().cmpServiceProvider.get() as CmpService)
}

/**
 * The notification settings of the pages; they read them from the configuration.
 */
class NotificationConfiguration(val configurationHolder: ConfigurationHolder)

/**
 * Which actions the article bottom bar offers.
 */
class BottomBarConfiguration(
    val shareTitle: String,
    val favoriteTitle: String,
    val favoriteCheckedTitle: String,
    val settingsTitle: String,
    val listenTitle: String,
    val favoriteErrorMessage: String,
    val shareEnabled: Boolean = true,
    val favoriteEnabled: Boolean = true,
    val settingsEnabled: Boolean = true,
    val textToSpeechEnabled: Boolean = true,
) {
    constructor(context: Context) : this(
        context.getString(R.string.reading_action_share),
        context.getString(R.string.reading_action_favorite),
        context.getString(R.string.reading_action_favorite_checked),
        context.getString(R.string.reading_action_settings),
        context.getString(R.string.reading_action_listen),
        context.getString(R.string.reading_favorite_error),
    )
}

/**
 * The advertising side of the pages: their web configuration.
 */
interface LmdEditorialAds

class LmdEditorialAdsImpl(val webConfiguration: AdsWebConfiguration) : LmdEditorialAds

/**
 * The pages' web settings for ads: [featureFlags] says whether third-party cookies are on.
 */
class AdsWebConfiguration(val featureFlags: ThirdPartyCookiesSettings, val errorBuilder: AppResources)

class ThirdPartyCookiesSettings(private val enabled: Boolean) {
    fun isEnabled(): Boolean = enabled
}

/**
 * The article component's modules, as the pages name them.
 */
class EditorialModuleConfigurationModule(val coroutineDispatcher: CoroutineDispatcher)

class ArticleCappingModule(
    val moduleConfiguration: ModuleConfiguration,
    val cappingManager: CappingManager,
    val moshi: Moshi,
)

class CoreAppModule(
    val webviewActionHistoryHandler: WebviewActionHistoryHandler,
    val webMessageHandler: BridgeMessageListener?,
    val networkInfo: ConnectivityChecker?,
)


/**
 * The graph of the article pages: the editorial component of the app, with what the app gives
 * them ([ArticleDependencies]) and the pages' own services, made once.
 */
class ArticleComponent(
    val editorialComponent: EditorialComponent,
    val dependencies: ArticleDependencies,
    val context: Context,
) {

    private val module: EditorialModule get() = editorialComponent.parentComponent

    val editorialModuleConfigurationModule = EditorialModuleConfigurationModule(Dispatchers.IO)

    private val actionHistoryStore = ActionHistoryStoreImpl()

    val coreAppModule = CoreAppModule(
        WebviewActionHistoryHandler(actionHistoryStore, "editorial.webview_actions"),
        null,
        null,
    )


    val cappingModule = ArticleCappingModule(dependencies.cappingConfiguration, dependencies.cappingManager, dependencies.moshi)

    private val audioplayerConfiguration by lazy { LmdEditorialAudioplayerConfigurationImpl(dependencies.audioController) }
    private val readingHistoryService by lazy { ReadingHistoryService(dependencies.sharedPreferences) }
    private val navigationHistory by lazy { NavigationHistoryImpl() }
    private val webviewCache by lazy { WebviewCache() }

    val audioplayerConfigurationProvider: Provider<LmdEditorialAudioplayerConfiguration> = Provider { audioplayerConfiguration }
    val routeConfigurationProvider: Provider<LmdEditorialRouteConfiguration> =
        Provider { LmdEditorialRouteConfiguration(dependencies.routeController) }
    val cmpConfigHolderProvider: Provider<LmdCmpConfigHolder> = Provider { LmdCmpConfigHolder(dependencies.configurationHolder) }
    val notificationConfigurationProvider: Provider<NotificationConfiguration> =
        Provider { NotificationConfiguration(dependencies.configurationHolder) }
    val bottomBarConfigurationProvider: Provider<BottomBarConfiguration> = Provider { BottomBarConfiguration(context) }
    val adsProvider: Provider<LmdEditorialAds> = Provider {
        LmdEditorialAdsImpl(AdsWebConfiguration(ThirdPartyCookiesSettings(true), dependencies.errorBuilder))
    }
    val dispatcherProvider: Provider<CoroutineDispatcher> = Provider { Dispatchers.IO }
    val localStorageProvider: Provider<SharedPreferences> = Provider { dependencies.sharedPreferences }
    private val favoritesService by lazy {
        // The favourites kept on the device (FavoritesStore) go with the server's service.
        val service = dependencies.favoritesService
        val store = service?.let {
            val config = FavoritesConfig(File(context.filesDir, "favorites.json"), dependencies.moshi, dependencies.errorBuilder, it)
            FavoritesStore(config, LocalFavoritesStore(config), dependencies.userInfoService)
        }
        ArticleFavoritesService(service, store)
    }
    val favoritesServiceProvider: Provider<ArticleFavoritesService> = Provider { favoritesService }
    val newslettersServiceProvider: Provider<NewslettersService> = Provider { NewslettersService() }
    private val applicationVarsSource by lazy { ApplicationVarsSource(analyticsPayloadBuilderOf(context)) }
    val applicationVarsSourceProvider: Provider<ApplicationVarsSource> = Provider { applicationVarsSource }
    val userInfoServiceProvider: Provider<UserInfoService> = Provider { dependencies.userInfoService }
    val articleNavigationHistoryProvider: Provider<NavigationHistoryImpl> = Provider { navigationHistory }
    val webviewCacheProvider: Provider<WebviewCache> = Provider { webviewCache }
    val embeddedContentManagerProvider: Provider<EmbeddedContentManager> = Provider { dependencies.embeddedContentManager }
    val readingHistoryServiceProvider: Provider<ReadingHistoryService> = Provider { readingHistoryService }
    val editorialContentHandlerProvider: Provider<EditorialContentHandler> = Provider { EditorialContentHandler() }

    fun moduleConfiguration(): EditorialModuleConfiguration = module.moduleConfiguration()

    // The providers the editorial sheets read.
    fun lmdEditorialModuleConfigurationProvider(): EditorialModuleConfiguration = module.moduleConfiguration()
    fun editorialSchemeServiceProvider(): EditorialSchemeService = module.schemeService()
    fun analyticsProvider(): AnalyticsTracker = module.analytics()
    fun appLaunchInfoHelperProvider(): AppLaunchInfoHelper = appLaunchInfoHelper
    fun appVisibilityHelperProvider(): AppVisibilityHelper = dependencies.appVisibilityHelper
    fun userSettingsServiceProvider(): UserSettingsService = dependencies.userSettingsService

    private val appLaunchInfoHelper = AppComponentProvider.get().appLaunchInfoHelper()

    fun schemeService(): EditorialSchemeService = module.schemeService()

    fun errorBuilder(): AppResources = dependencies.errorBuilder

    fun analyticsTracker(): AnalyticsTracker = module.analytics()

    fun userSettingsService(): UserSettingsService = dependencies.userSettingsService

    fun applicationInfo(): ApplicationInfo = ApplicationInfo(dependencies.httpClient)

    fun appVisibilityHelper(): AppVisibilityHelper = dependencies.appVisibilityHelper

    companion object {
        private val components = java.util.WeakHashMap<EditorialComponent, ArticleComponent>()

        @JvmStatic
        fun of(editorialComponent: EditorialComponent, context: Context): ArticleComponent = synchronized(components) {
            components.getOrPut(editorialComponent) {
                ArticleComponent(
                    editorialComponent,
                    editorialComponent.parentComponent.articleDependencies(),
                    context.applicationContext
                )
            }
        }
    }
}

/**
 * The article component of the application [fragment] is attached to.
 */
object EditorialComponentProvider {
    @JvmStatic
    fun from(fragment: Fragment): ArticleComponent =
        ArticleComponent.of(editorialComponent(fragment), fragment.requireContext())
}
