/*
 * Builds what the editorial module asks of the app from the services passed to the constructor,
 * and implements both EditorialModule and ArticleDependencies, so articleDependencies() hands back
 * this same object. Most members are created once, at construction. configurationHolder wraps a
 * lambda that asks confManager for the configuration each time it runs, so the capping
 * configuration and the module configuration built on it follow configuration changes.
 * favoritesService is rebuilt on every read.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import com.torralio.morning.refonte.application.services.AppWorkflowManager
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import okhttp3.OkHttpClient

/**
 * What the app gives the editorial module (the pager and its article pages), built from the
 * app's services: the application returns it from EditorialModuleProvider.editorialModule().
 * The favourites service follows the configuration's user.urls.favorites; the capping session
 * runs the app's capping engine and shows its lock with CappingLockDialogs.
 */
class AppEditorialModule(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
    private val analytics: AnalyticsTracker,
    private val schemeService: EditorialSchemeService,
    override val userInfoService: UserInfoService,
    override val userSettingsService: UserSettingsService,
    override val httpClient: OkHttpClient,
    override val moshi: Moshi,
    override val errorBuilder: AppResources,
    override val appVisibilityHelper: AppVisibilityHelper,
    override val audioController: EditorialAudioController,
    override val routeController: AppWorkflowManager,
    cappingEngine: com.torralio.capping.CappingManager,
    override val embeddedContentManager: EmbeddedContentManager,
) : EditorialModule, ArticleDependencies {

    private val sourceMapper = AnalyticsSourceMapper()

    override val configurationHolder: ConfigurationHolder = ConfigurationHolder { confManager.getConf() }

    private val moduleConfiguration = EditorialModuleConfigurationAdapter(configurationHolder)

    override val cappingManager: CappingManager = DefaultCappingManager(cappingEngine)

    override val cappingConfiguration: ModuleConfiguration =
        EditorialCappingConfiguration(configurationHolder, CappingLockDialogs())

    /**
     * An object that overrides nothing, so only the interface's default members apply.
     */
    override val pagerPreferences: PagerPreferences = object : PagerPreferences {}

    override val editorialPagerFactory: EditorialXElementAdapterFactory = ArticlePageFactory()

    /**
     * Opened by name in private mode during construction, so the context must be usable when this
     * module is built.
     */
    override val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("editorial", Context.MODE_PRIVATE)

    /**
     * Null when the configuration has no user, no urls or no favorites url; otherwise a new
     * FavoritesService for that url on each read, so a changed url takes effect without rebuilding
     * this module.
     */
    override val favoritesService: FavoritesService?
        get() = confManager.getConf().user?.urls?.favorites?.let { FavoritesService(httpClient, it, moshi, errorBuilder) }

    /**
     * Like pagerPreferences, these objects override nothing and rely on their interfaces'
     * defaults.
     */
    private val editorialService = object : EditorialService {}

    private val appService = object : AppService {}

    override fun sourceMapper(): AnalyticsSourceMapper = sourceMapper

    override fun analytics(): AnalyticsTracker = analytics

    override fun moduleConfiguration(): EditorialModuleConfiguration = moduleConfiguration

    override fun schemeService(): EditorialSchemeService = schemeService

    override fun editorialService(): EditorialService = editorialService

    override fun appService(): AppService = appService

    /**
     * The article pages receive this object itself, so they get the constructor's httpClient,
     * moshi, services and the capping members declared above.
     */
    override fun articleDependencies(): ArticleDependencies = this
}
