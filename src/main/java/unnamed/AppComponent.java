/*
 * Wires the application's object graph in the form of a Dagger component. The constructor turns
 * the modules and the application into providers, most wrapped in DoubleCheck.provider, so each
 * binding is created on its first get() and the same instance is returned afterwards. Later
 * providers take earlier ones as inputs, so the statements follow dependency order; bindings that
 * need a field assigned further down read it inside a lambda through a local alias of this. The
 * configuration manager is the hub: an empty delegate holder is handed to many factories before
 * the manager's own provider exists, and is bound to it exactly once. The public methods at the
 * end are the graph's entry points; most return one provider's memoized value, while a few build a
 * new object from several bindings on every call.
 */
package unnamed;

import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.selection.manager.CompleteSelectionManager;
import com.torralio.morning.selection.manager.PartialSelectionManager;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.tools.network.LmmMapper;
import com.torralio.android.database.DatabaseManager;
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper;
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader;
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter;
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.browser.BrowserModule;
import com.torralio.morning.capping.di.CappingModule;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule;
import com.torralio.morning.embedded.EmbeddedContentModule;
import com.torralio.morning.filters.StreamFilterModule;
import com.torralio.morning.googleads.GoogleAdsModule;
import com.torralio.morning.navigation.di.AppVisibilityModule;
import com.torralio.morning.navigation.di.NavigationModule;
import com.torralio.morning.purchasely.LmmPurchaselyModule;
import com.torralio.morning.refonte.application.di.AppVersionTrackingModule;
import com.torralio.morning.refonte.application.di.MigrationModule;
import com.torralio.morning.refonte.configuration.di.AssetModule;
import com.torralio.morning.refonte.configuration.di.CacheModule;
import com.torralio.morning.refonte.configuration.di.ConfModule;
import com.torralio.morning.refonte.configuration.di.ConfNetworkModule;
import com.torralio.morning.refonte.feature.audioplayer.di.AudioPlayerModule;
import com.torralio.morning.refonte.feature.cmp.CmpModule;
import com.torralio.morning.refonte.feature.debug.DebugModule;
import com.torralio.morning.source.UserInterceptorModule;
import com.torralio.morning.transversal.tools.injection.AccountModule;
import com.torralio.morning.transversal.advertising.advertisingid.AdvertisingIdModule;
import com.torralio.morning.transversal.tools.injection.AnalyticsModule;
import com.torralio.morning.transversal.tools.injection.AppModule;
import com.torralio.morning.transversal.tools.injection.CookieModule;
import com.torralio.morning.transversal.tools.injection.DeviceStorageModule;
import com.torralio.morning.transversal.tools.injection.EmbeddedContentServiceModule;
import com.torralio.morning.transversal.tools.injection.ErrorModule;
import com.torralio.morning.transversal.tools.injection.ForcedUpdateModule;
import com.torralio.morning.transversal.tools.injection.LegacyModule;
import com.torralio.morning.transversal.tools.injection.LmmEditorialModule;
import com.torralio.morning.transversal.tools.injection.MessagingModule;
import com.torralio.morning.transversal.tools.injection.NetworkModule;
import com.torralio.morning.transversal.tools.injection.ParserModule;
import com.torralio.morning.transversal.tools.injection.ServiceNetworkModule;
import com.torralio.morning.transversal.tools.injection.SettingsModule;
import com.torralio.morning.transversal.tools.injection.SubscriptionServiceModule;
import com.torralio.morning.transversal.tools.injection.UserServiceModule;

import android.content.Context;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import com.squareup.moshi.Moshi;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.torralio.morning.transversal.tools.network.FlushableCookieJar;
import com.squareup.otto.Bus;
import com.torralio.morning.push.manager.AppLaunchSourceManager;
import com.torralio.morning.refonte.configuration.model.Configuration;
import fr.torralio.configuration.ConfManager;
import fr.torralio.configuration.ConfigurationRepository;
import com.torralio.android.account.ui.PreferencesUrls;
import com.torralio.android.account.ui.TextStyleManagerInterface;
import fr.torralio.foundation.visibility.AppVisibilityHelper;

import java.time.Clock;
import java.util.Collections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/*
 * Application dependency graph: wires the module bindings into providers.
 */
public final class AppComponent {
    /**
     * The application passed last to the constructor. Several lambda bindings take it directly
     * rather than going through contextProvider: the workflow manager registers its activity
     * callbacks on it, and the audio, billing, account data source, forced update config and app
     * version bindings are built from it.
     */
    public final MorningApplication application;
    public final ModuleFactory httpClient;
    public final Provider contextProvider;
    /**
     * The SharedPreferences binding behind much of the persisted state here. User info, silent
     * login, receipt checks, cookies, CMP consent, ads prestitials and every DefaultStorageService
     * wrapper cast its value to SharedPreferences, so they all read and write the same preferences
     * instance.
     */
    public final Provider deviceStorage;
    public final Provider clockProvider;
    public final Provider cookieJarProvider;
    public final Provider networkProvider;
    public final ValueFactory debugProvider;
    public final Provider visibilityHelperProvider;
    /**
     * Unwrapped factory over the root context factory, the storage and the visibility helper. It
     * is passed as is to the interceptor, service network, configuration sources, forced update,
     * migration, version tracking, analytics and debug factories, so any caching of its value is
     * left to SharedFactory itself.
     */
    public final SharedFactory visibilityTracker;
    public final Provider userInterceptorProvider;
    public final Provider cacheProvider;
    public final Provider serviceNetworkProvider;
    public final Provider confNetworkProvider;
    public final Provider okHttpProvider;
    public final Provider retrofitProvider;
    public final Provider confServiceProvider;
    /**
     * Delegate holder for the ConfManager<Configuration>. It is created empty, handed to factories
     * before the manager's provider exists, and then bound once to that provider.
     * confManagerProvider, appConfigServiceProvider and confManager() all read through it, so
     * every caller gets the one memoized manager.
     */
    public final ValueFactory lazyHolder;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider errorHandlerProvider;
    public final Provider settingsProvider;
    public final Provider parserProvider;
    public final Provider assetProvider;
    public final Provider cookieProvider;
    public final Provider configurationProvider;
    public final Provider subscriptionProvider;
    public final Provider accountProvider;
    public final Provider advertisingIdProvider;
    public final Provider confSourcesProvider;
    public final LazyInstance settingsSource;
    public final Provider userDataParserProvider;
    public final Provider userStorageProvider;
    public final Provider appDefaultsProvider;
    public final Provider userCacheProvider;
    public final Provider legacyUserProvider;
    public final Provider userRepositoryProvider;
    public final Provider userManagerProvider;
    /**
     * Its lambda always builds a UserInfoServiceImpl, which is what lets the account store, silent
     * login and receipt check bindings cast its value back to UserInfoServiceImpl without failing.
     */
    public final Provider<UserInfoService> userInfoServiceProvider;
    public final Provider featureFlagsProvider;
    public final Provider dispatcherProvider;
    public final Provider appMetadataProvider;
    public final Provider localConfProvider;
    public final Provider cookieStoreProvider;
    public final FileRefFactory serviceHeadersFactory;
    public final Provider httpClientBuilderProvider;
    public final Provider configurationManagerProvider;
    public final Provider<RouteController> routeControllerProvider;
    public final Provider confFeaturesProvider;
    public final Provider userContextProvider;
    public final Provider appLaunchProvider;
    public final SingleFactory resourcesFactory;
    public final Provider contextServiceProvider;
    public final Provider embeddedConfProvider;
    public final Provider embeddedContentProvider;
    public final Provider embeddedContentServiceProvider;
    public final Provider settingsRepositoryProvider;
    public final Provider cmpConfigProvider;
    public final Provider cmpServiceProvider;
    public final OptionalFactory configurationFactory;
    public final Provider appScopeProvider;
    public final Provider messagingCenterProvider;
    public final Provider messagingProvider;
    public final Provider notificationProvider;
    public final Provider analyticsTrackersProvider;
    public final Provider navigatorProvider;
    public final Provider appLinkHandlerProvider;
    public final Provider analyticsConsentProvider;
    public final Provider analyticsPreferencesProvider;
    public final SwitchFactory editorialSourceFactory;
    public final Provider subscriptionStorageProvider;
    public final SettingsBindingFactory subscriptionSettingsFactory;
    public final Provider subscriptionServiceProvider;
    public final Provider advertisingIdServiceProvider;
    public final AppDependenciesFactory appDependenciesFactory;
    public final BindingFactory editorialDependenciesFactory;
    public final Provider userAccountStoreProvider;
    public final Provider userApiProvider;
    public final Provider userAccountProvider;
    public final Provider userErrorProvider;
    public final Provider audioPlayerConfigProvider;
    public final Provider editorialRepositoryProvider;
    public final Provider appVersionProvider;
    public final Provider appStartupProvider;
    public final Provider deviceInfoProvider;
    public final Provider lifecycleObserverProvider;
    public final Provider storageCleanerProvider;
    public final Provider appPreferencesProvider;
    public final Provider editorialCacheProvider;
    public final Provider cacheMigrationProvider;
    public final Provider startupManagerProvider;
    public final Provider packageInfoProvider;
    public final Provider appInitializerProvider;
    public final Provider cappingConfigProvider;
    public final Provider cappingManagerProvider;
    public final Provider cmpNavigatorProvider;
    public final Provider cmpDisplayProvider;
    public final Provider cmpAnalyticsProvider;
    public final Provider cmpApiProvider;
    public final Provider cmpRepositoryProvider;
    public final Provider forcedUpdateProvider;
    public final Provider cookieStorageProvider;
    public final Provider cookieManagerProvider;
    public final Provider userCredentialsProvider;
    public final Provider userLoginProvider;
    public final Provider accountServiceProvider;
    public final Provider accountManagerProvider;
    public final Provider subscriptionApiProvider;
    public final Provider purchaselyConfigProvider;
    public final Provider receiptStoreProvider;
    public final Provider purchaseServiceProvider;
    public final Provider userSubscriptionProvider;
    public final Provider userStatusProvider;
    public final Provider purchaselyConfigurationProvider;
    public final Provider purchaselyNavigatorProvider;
    public final Provider purchaseManagerProvider;
    public final Provider accountStoreProvider;
    public final Provider editorialPreferencesProvider;
    public final Provider editorialAnalyticsProvider;
    public final Provider analyticsDataProvider;
    public final Provider embeddedAnalyticsProvider;
    public final Provider purchaselyManagerProvider;
    public final Provider updateNavigatorProvider;
    public final PairFactory forcedUpdateFlowFactory;
    public final Provider adsConfigProvider;
    public final Provider adsManagerProvider;
    public final ModuleSwitchFactory editorialNavigationFactory;
    public final Provider adLoaderProvider;
    public final Provider adFactoryProvider;
    public final Provider appRouterProvider;
    public final Provider cmpStateProvider;
    public final Provider settingsDependenciesProvider;
    public final Provider settingsNavigatorProvider;
    public final Provider settingsStateProvider;
    public final Provider appVersionTrackerProvider;
    public final Provider appVisibilityHelperProvider;
    public final Provider timeSourceProvider;
    public final Provider appInfoProvider;
    public final Provider connectivityProvider;
    public final Provider networkMonitorProvider;
    public final Provider userProfileProvider;
    public final Provider sessionCookieProvider;
    public final Provider embeddedTemplateProvider;
    public final Provider adsPreferencesProvider;
    public final Provider adsErrorProvider;
    public final Provider defaultInstanceProvider;
    public final Provider editorialErrorProvider;
    public final Provider editorialFileProvider;
    public final Provider editorialConfigProvider;
    public final Provider audioPlayerRepositoryProvider;
    public final Provider audioNavigationProvider;
    public final Provider audioErrorMapperProvider;
    public final Provider accountNavigatorProvider;
    public final Provider updateCheckerProvider;
    public final Provider migrationProvider;
    public final Provider editorialApiProvider;
    public final Provider analyticsConfigProvider;
    public final Provider adsUserProvider;
    public final Provider debugManagerProvider;
    /**
     * The same object as lazyHolder, kept under a typed name so the lambdas in the constructor can
     * call get() and use the ConfManager without a cast.
     */
    public final Provider<ConfManager<Configuration>> confManagerProvider;
    public final Provider<Bus> busProvider;
    public final Provider applicationScopeProvider;
    /**
     * An alias of messagingProvider: both names return the single memoized messaging instance,
     * which the workflow manager and the launch source manager both receive.
     */
    public final Provider<PushManager> messagingHelperProvider;

    // Bindings of the main screen and loading screen
    public final Provider foregroundTrackerProvider;
    public final Provider<NavigationController> navigationControllerProvider;
    public final Provider appLifecycleTrackerProvider;
    public final Provider appVisibilityManagerProvider;
    public final Provider<AppsFlyerService> appsFlyerServiceProvider;
    public final Provider<AppLaunchSourceManager> appLaunchSourceManagerProvider;

    // Bindings of the startup rules
    public final Provider<ForcedUpdateStore> forcedUpdateStoreProvider;
    public final Provider<AppUpdaterNavigator> appUpdaterNavigatorProvider;
    public final Provider<AppUpdaterResources> appUpdaterResourcesProvider;
    public final Provider<AppUpdaterActivityCallback> appUpdaterActivityCallbackProvider;
    public final Provider<CmpDisplayHelper> cmpHolderProvider;
    /**
     * This field and workflowManagerProvider hold the same memoized provider, so both return the
     * one workflow manager that registered itself for the application's activity callbacks.
     */
    public final Provider<com.torralio.morning.refonte.application.services.AppWorkflowManager> appWorkflowManagerProvider;
    public final Provider<com.torralio.morning.refonte.application.services.AppWorkflowManager> workflowManagerProvider;

    // Bindings of the edition screens
    public final Provider<com.torralio.morning.transversal.manager.RatingManager> ratingManagerProvider;
    public final Provider<com.torralio.morning.transversal.manager.SurveyManager> surveyManagerProvider;
    public final Provider<EditionFeed> editionServiceProvider;
    public final Provider<EditionRepository> editionRepositoryProvider;
    public final Provider<EditionFileManager> editionFileManagerProvider;
    public final Provider<EditionDownloader> editionDownloadManagerProvider;
    public final Provider<SelectionManager> selectionManagerProvider;
    public final Provider<EditionCache> editionCacheProvider;
    public final Provider<ReadingHistoryService> readingHistoryServiceProvider;
    public final Provider<DebugSettingsService> debugSettingsServiceProvider;

    // Bindings of the reading screens
    public final Provider<EditorialSchemeService> editorialSchemeServiceProvider;
    public final Provider<AppEditorialModule> editorialModuleProvider;

    // Bindings of the audio player
    public final Provider<AudioFocusManager> audioFocusManagerProvider;
    public final Provider<AudioPlayerConfiguration> audioPlayerConfigurationProvider;
    public final Provider<AudioPlayerStatusManager> audioPlayerStatusManagerProvider;
    public final Provider<AudioDataSourceProvider> playerDataSourceProvider;
    public final Provider<PlayerComponent> playerComponentProvider;
    public final Provider<AudioPlayerManager> audioPlayerManagerProvider;

    // Bindings of the account and subscription
    public final Provider<fr.torralio.user.authentication.internal.UserAPINetworkService> userAPINetworkServiceProvider;
    public final Provider<SilentLoginManager> silentLoginManagerProvider;
    public final Provider<AccountDataSource> accountDataSourceProvider;
    public final Provider<CookieSyncHelper> cookieSyncHelperProvider;
    public final Provider<ReceiptCheckManager> receiptCheckManagerProvider;
    public final Provider<UserSettingsService> userSettingsServiceProvider;
    public final Provider<AuthStateManager> authStateManagerProvider;
    public final Provider modalRouterProvider;
    public final Provider myElementsDataProviderProvider;
    public final Provider authenticationManagerProvider;
    public final Provider settingsStateHolderProvider;
    /**
     * transactionServiceProvider and productsServiceProvider are the same provider. Both return
     * the one SubscriptionPurchaseManager, which subscriptionServiceProvider and the Purchasely
     * notification service also wrap.
     */
    public final Provider<SubscriptionFlow> transactionServiceProvider;
    public final Provider<SubscriptionFlow> productsServiceProvider;
    public final Provider embeddedContentManagerProvider;
    public final Provider<AppResources> errorBuilderProvider;
    public final Provider applicationVarsProvider;
    public final Provider<AppVersionService> appVersionServiceProvider;

    // Bindings of the settings, push, links and ads
    public final Provider<DevSettingsDependencies> dependenciesProvider;
    public final Provider<DispatcherProvider> dispatchersProvider;
    public final Provider<UserInfoService> userSessionServiceProvider;
    public final Provider userAuthServiceProvider;
    public final Provider<DefaultStorageService> storageServiceProvider;
    public final Provider<ConfManager<Configuration>> appConfigServiceProvider;
    public final Provider<AppSettingsConfiguration> settingsConfigurationProvider;
    public final Provider<SettingsStringConfiguration> settingsStringConfigurationProvider;
    public final Provider<SettingsThemeConfiguration> settingsThemeConfigurationProvider;
    public final Provider<AppSettingsSchemeService> settingsSchemeServiceProvider;
    public final Provider<TrackingPropertiesRenderer> trackingPropertiesRendererProvider;
    public final Provider<AdsSettings> adsSettingsProvider;

    /**
     * Builds every provider but runs none of the lambda bindings: each object is created only when
     * its provider is first asked for. Inputs passed by simple name must already be assigned, so
     * moving a statement above its inputs fails to compile; a field read through this before its
     * assignment would pass null instead.
     */
    public AppComponent(AppModule appModule, AppVisibilityModule appVisibilityModule, ForcedUpdateModule forcedUpdateModule, ParserModule parserModule, CookieModule cookieModule, AssetModule assetModule, CacheModule cacheModule, ConfModule confModule, ConfNetworkModule confNetworkModule, LegacyModule legacyModule, SettingsModule settingsModule, ErrorModule errorModule, AdvertisingIdModule advertisingIdModule, SubscriptionServiceModule subscriptionServiceModule, UserServiceModule userServiceModule, ServiceNetworkModule serviceNetworkModule, ConfigurationModule configurationModule, AccountModule accountModule, AnalyticsModule analyticsModule, CappingModule cappingModule, EmbeddedContentModule embeddedContentModule, EmbeddedContentServiceModule embeddedContentServiceModule, CmpModule cmpModule, MessagingModule messagingModule, BrowserModule browserModule, LmmPurchaselyModule lmmPurchaselyModule, NetworkModule networkModule, LmmEditorialModule lmmEditorialModule, AppVersionTrackingModule appVersionTrackingModule, MigrationModule migrationModule, AudioPlayerModule audioPlayerModule, StreamFilterModule streamFilterModule, GoogleAdsModule googleAdsModule, UserInterceptorModule userInterceptorModule, DeviceStorageModule deviceStorageModule, NavigationModule navigationModule, DebugModule debugModule, MorningApplication application) {
        this.application = application;
        // The holder the root context factory is built from. The billing binding makes a separate
        // ContextHolder over the same application.
        ContextHolder contextHolder = new ContextHolder(application);
        // This is the context-backed factory that most module factories below take as their first
        // input. It is built from the application through ContextHolder, and unlike most providers
        // here it is stored without going through DoubleCheck.provider.
        this.httpClient = new ModuleFactory(appModule, contextHolder, 14);
        // Every binding that casts contextProvider.get() to Context receives this one memoized
        // value, which is derived from the root context factory.
        this.contextProvider = DoubleCheck.provider(new SingleFactory(appModule, this.httpClient, 0));
        deviceStorage = DoubleCheck.provider(new ArgFactory(deviceStorageModule, this.httpClient, 5));
        // The clock returned by appClock(). The cookie jar, settings repository, CMP service,
        // editorial preferences and editorial files are built from it, so they all share one time
        // source.
        this.clockProvider = DoubleCheck.provider(new ConstFactory(appModule, 22));
        SharedFactory sharedFactory = new SharedFactory(this.httpClient, deviceStorage, this.clockProvider, 3);
        // One memoized cookie jar. The editorial module's client, the account network client, the
        // cookie sync source and the legacy component (as a FlushableCookieJar) all hold this same
        // jar instance.
        this.cookieJarProvider = DoubleCheck.provider(new ProvidesFactory(appModule, sharedFactory, 14));
        networkProvider = DoubleCheck.provider(new ValueFactory(networkModule, deviceStorage, 17));
        // This is stored as the raw ValueFactory, without DoubleCheck.provider, and is passed unwrapped to the
        // interceptor, service network, settings, CMP config, navigator, analytics, router and
        // debug factories.
        this.debugProvider = new ValueFactory(debugModule, deviceStorage, 8);
        this.visibilityHelperProvider = DoubleCheck.provider(new IndexedModuleFactory(20, appModule));
        this.visibilityTracker = new SharedFactory(this.httpClient, deviceStorage, this.visibilityHelperProvider, 1);
        Provider contextProviderLocal = this.contextProvider;
        // Inputs of the user interceptor: context, network, the raw debug factory and the
        // visibility tracker.
        QuadFactory quadFactory = new QuadFactory(contextProviderLocal, networkProvider, this.debugProvider, this.visibilityTracker, 17);
        // The single user interceptor. It feeds the service network chain, app metadata, the audio
        // repository and interceptorDependencies(), so they all share one interceptor instance.
        this.userInterceptorProvider = DoubleCheck.provider(new InterceptorFactory(userInterceptorModule, quadFactory));
        // Memoized so that the configuration manager's HTTP client and cacheProvider are both
        // built from the same value of this provider.
        Provider cacheWarmerLocal = DoubleCheck.provider(new ArgFactory(cacheModule, this.httpClient, 3));
        this.cacheProvider = DoubleCheck.provider(new ValueFactory(cacheModule, cacheWarmerLocal, 6));
        Provider contextProviderLocal1 = this.contextProvider;
        QuintFactory quintFactory = new QuintFactory(networkProvider, this.debugProvider, contextProviderLocal1, this.visibilityTracker, 7);
        Provider serviceNetworkLocal = DoubleCheck.provider(new LazyInstance(serviceNetworkModule, quintFactory, 9));
        // The service network is built in two steps: a memoized LazyInstance over network, debug,
        // context and visibility inputs, then combined with the user interceptor. The embedded
        // content, CMP, user API and editorial API factories reuse the result.
        this.serviceNetworkProvider = DoubleCheck.provider(new TripleFactory(serviceNetworkModule, serviceNetworkLocal, this.userInterceptorProvider, 5));
        Provider contextProviderLocal2 = this.contextProvider;
        SextFactory sextFactory = new SextFactory(this.cacheProvider, this.serviceNetworkProvider, this.userInterceptorProvider, contextProviderLocal2, 5);
        // The configuration network client combines the HTTP cache, the service network, the
        // interceptor and the context.
        this.confNetworkProvider = DoubleCheck.provider(new TransformFactory(confNetworkModule, sextFactory, 10));
        // Shared OkHttp and Retrofit bindings. The configuration service, embedded content, CMP
        // API and editorial API combine them, and the OkHttp value is also the base client for the
        // edition feed, the editorial module and the configuration client.
        okHttpProvider = DoubleCheck.provider(new ObservableFactory(1, networkModule));
        retrofitProvider = DoubleCheck.provider(new FileRefFactory(1, networkModule));
        confServiceProvider = DoubleCheck.provider(new CombineFactory(confNetworkModule, this.confNetworkProvider, okHttpProvider, retrofitProvider, 10));
        // Created with no delegate. From here until the binding further down, factories receive
        // the holder itself, not a manager, so none of them may call get() on it before then.
        this.lazyHolder = new ValueFactory();
        ArrayCache arrayCache = new ArrayCache(28, this.contextProvider, this.lazyHolder);
        analyticsProvider = DoubleCheck.provider(new ModuleFactory(analyticsModule, arrayCache, 7));
        // The error handler every other binding casts to AppResources. It is built from the root
        // factory, the configuration holder and analytics, so reporting goes through one memoized
        // instance.
        this.errorHandlerProvider = DoubleCheck.provider(new SharedFactory(errorModule, this.httpClient, this.lazyHolder, analyticsProvider, 4));
        // The settings provider combines the configuration service with the error handler.
        this.settingsProvider = DoubleCheck.provider(new OptionalFactory(confNetworkModule, confServiceProvider, this.errorHandlerProvider, 2));
        parserProvider = DoubleCheck.provider(new ObservableFactory(7, parserModule));
        ListFactory listFactory = new ListFactory(parserProvider, 9);
        // The parser's ListFactory feeds the asset provider; cookieProvider then combines
        // settings, assets and the error handler.
        assetProvider = DoubleCheck.provider(new BindingFactory(confModule, listFactory, 8));
        this.cookieProvider = DoubleCheck.provider(new CombineFactory(confModule, this.settingsProvider, assetProvider, this.errorHandlerProvider, 9));
        ArgFactory argFactory = new ArgFactory(this.httpClient, 4);
        this.configurationProvider = DoubleCheck.provider(new TransformFactory(confModule, argFactory, 9));
        // Both this provider and the account provider below use the same CombineFactory shape over
        // the configuration module: one source, a second input, and the error handler.
        subscriptionProvider = DoubleCheck.provider(new CombineFactory(confModule, this.configurationProvider, parserProvider, this.errorHandlerProvider, 8));
        Provider assetLocal = DoubleCheck.provider(new ArgFactory(assetModule, this.httpClient, 2));
        ListFactory listFactory2 = new ListFactory(assetLocal, 5);
        Provider assetLocal2 = DoubleCheck.provider(new ModuleFactory(assetModule, listFactory2, 18));
        accountProvider = DoubleCheck.provider(new CombineFactory(confModule, assetLocal2, assetProvider, this.errorHandlerProvider, 7));
        Provider advertisingLocal = DoubleCheck.provider(new ValueFactory(confModule, deviceStorage, 7));
        Provider contextProviderLocal3 = this.contextProvider;
        // The advertising id provider joins the root factory, a storage-backed value and the
        // context.
        advertisingIdProvider = DoubleCheck.provider(new SharedFactory(confModule, this.httpClient, advertisingLocal, contextProviderLocal3, 2));
        PairFactory pairFactory = new PairFactory(deviceStorage, this.visibilityTracker, 8);
        // The configuration sources gather cookie, subscription, account and advertising id
        // providers with a storage/visibility pair and the error handler. confSourcesProvider
        // binds them through the configuration module.
        MultiSourceFactory confSources = new MultiSourceFactory(this.cookieProvider, subscriptionProvider, accountProvider, advertisingIdProvider, pairFactory, this.errorHandlerProvider, 7);
        confSourcesProvider = DoubleCheck.provider(new BindingFactory(confModule, confSources, 9));
        Provider confStorageLocal = DoubleCheck.provider(new SextFactory(confModule, confSourcesProvider, advertisingIdProvider, deviceStorage, this.errorHandlerProvider, 3));
        ValueFactory confManagerDelegate = this.lazyHolder;
        // This combines the configuration sources, the storage built from them and the advertising
        // id. It is the target of the delegate binding below and is not stored anywhere else.
        // The manager is built as ConfModule gives it: its repository reads the configuration URL
        // through the configuration client (over the HTTP cache) and keeps the last good copy in
        // the cache file, with the bundled assets as the first fallback.
        // Its refresh on a return to the foreground goes through ConfigUpdater, which keeps its
        // records in the app's preferences.
        Provider confManagerLocal = DoubleCheck.provider((Provider<ConfManager<Configuration>>) () -> {
            ConfigurationRepository<Configuration> repository = confModule.provideConfigurationRepository(
                        confNetworkModule.provideConfigurationHttpClient((OkHttpClient) okHttpProvider.get(), (Cache) cacheWarmerLocal.get()),
                        confNetworkModule.provideConfigurationUrl((Context) this.contextProvider.get()),
                        cacheModule.provideConfigurationCacheFile((Context) this.contextProvider.get()),
                        (AssetManager) assetLocal.get(),
                        confModule.provideConfigurationAdapter((Moshi) parserProvider.get()));
            ConfManager<Configuration> manager = confModule.provideConfManager(repository, confModule.provideDefaultConfiguration());
            // Fetched once and shared by the remote source and the updater, so both report through
            // the same AppResources.
            AppResources resources = (AppResources) this.errorHandlerProvider.get();
            // A new DefaultStorageService is created here over device storage. It is a separate
            // object from the one storageServiceProvider returns, though both use the same
            // preferences and the same name string.
            manager.setUpdater(new ConfigUpdater(new RemoteConfigSource(repository, resources), new ConfigCache(),
                    new DefaultStorageService((SharedPreferences) deviceStorage.get(), "fr.torralio.app"), resources));
            return manager;
        });
        // The configuration manager delegate may only be bound once
        if (confManagerDelegate.delegate != null) {
            // When a delegate is already set, ErrorLogger.fail() is called and then throw null
            // raises a NullPointerException, which aborts the constructor before a second delegate
            // can replace the first.
            ErrorLogger.fail();
            throw null;
        }
        // From now on, get() on lazyHolder reaches confManagerLocal. Every factory above that
        // captured the holder therefore resolves to the one memoized manager.
        confManagerDelegate.delegate = confManagerLocal;
        // The screens ask for the conf manager by its own name: the same holder.
        this.confManagerProvider = this.lazyHolder;
        Provider contextProviderLocal4 = this.contextProvider;
        ListFactory contextListFactory = new ListFactory(contextProviderLocal4, 7);
        // Joins the configuration holder with a context-based list factory. It is the input of the
        // unwrapped settingsSource.
        SettingsSourceFactory settingsSourceFactory = new SettingsSourceFactory(this.lazyHolder, contextListFactory);
        // This is kept as a LazyInstance without DoubleCheck.provider. It is used by the user manager,
        // credentials, login, account, subscription, status and profile bindings.
        settingsSource = new LazyInstance(settingsModule, settingsSourceFactory, 14);
        userDataParserProvider = DoubleCheck.provider(new ListFactory(userServiceModule, parserProvider, 14));
        userStorageProvider = DoubleCheck.provider(new ArgFactory(userServiceModule, this.httpClient, 10));
        appDefaultsProvider = DoubleCheck.provider(new ConstFactory(appModule, 20));
        // User chain: storage and app defaults form the user cache; the legacy user reads that
        // cache; the repository reads storage, the user data parser and the legacy user; the user
        // manager combines the settings source, the repository and analytics.
        userCacheProvider = DoubleCheck.provider(new CombineFactory(userServiceModule, userStorageProvider, appDefaultsProvider, this.errorHandlerProvider, 22));
        legacyUserProvider = DoubleCheck.provider(new CombineFactory(legacyModule, userCacheProvider, this.errorHandlerProvider, parserProvider, 15));
        userRepositoryProvider = DoubleCheck.provider(new CombineFactory(userServiceModule, deviceStorage, userDataParserProvider, legacyUserProvider, 27));
        userManagerProvider = DoubleCheck.provider(new CombineFactory(userServiceModule, settingsSource, userRepositoryProvider, analyticsProvider, 24));
        // The user service keeps the account and the last receipt check in the device storage.
        userInfoServiceProvider = DoubleCheck.provider((Provider<UserInfoService>) () -> new UserInfoServiceImpl((SharedPreferences) deviceStorage.get(), confManagerProvider.get()));
        ValueFactory confValueFactory = new ValueFactory(this.lazyHolder, 23);
        Provider confValueLocal = DoubleCheck.provider(new ModuleFactory(appModule, confValueFactory, 15));
        ListFactory confListFactory = new ListFactory(confValueLocal, 16);
        // Feature flags come from a configuration-derived value wrapped twice through the app
        // module.
        featureFlagsProvider = DoubleCheck.provider(new ProvidesFactory(appModule, confListFactory, 16));
        dispatcherProvider = DoubleCheck.provider(new IndexedModuleFactory(22, appModule));
        // App metadata combines the root factory, user info, the interceptor and the error
        // handler. The same memoized instance is also reachable as applicationVarsProvider and
        // through appMetadata().
        appMetadataProvider = DoubleCheck.provider(new ServiceFactory(appModule, this.httpClient, userInfoServiceProvider, this.userInterceptorProvider, this.errorHandlerProvider, 0));
        localConfProvider = DoubleCheck.provider(new ComposedFactory(7, this.httpClient, parserProvider, false));
        cookieStoreProvider = DoubleCheck.provider(new CookieStoreFactory(cookieModule));
        serviceHeadersFactory = new FileRefFactory(26, serviceNetworkModule);
        // The HTTP client builder joins the root factory, the cookie store, the service headers
        // and the service network. The API service and the capping client are built on top of it.
        httpClientBuilderProvider = DoubleCheck.provider(new QuadFactory(appModule, this.httpClient, cookieStoreProvider, serviceHeadersFactory, this.serviceNetworkProvider, 4));
        Provider apiServiceLocal = DoubleCheck.provider(new PairFactory(appModule, httpClientBuilderProvider, parserProvider, 0));
        // The configuration manager (distinct from the ConfManager) combines local configuration,
        // the API service, the configuration holder and user info. Messaging, app links, startup
        // and the initializer depend on it.
        configurationManagerProvider = DoubleCheck.provider(new SextFactory(configurationModule, localConfProvider, apiServiceLocal, this.lazyHolder, userInfoServiceProvider, 4));
        Provider contextProviderLocal5 = this.contextProvider;
        ValueFactory contextValueFactory = new ValueFactory(contextProviderLocal5, 18);
        SwitchFactory navigationSwitch = new SwitchFactory(navigationModule, contextValueFactory, 18);
        QuadFactory routeQuadFactory = new QuadFactory(this.httpClient, this.errorHandlerProvider, navigationSwitch, featureFlagsProvider, 23);
        // The route controller is built from the root factory, the error handler, a context-based
        // navigation switch and the feature flags.
        routeControllerProvider = DoubleCheck.provider(new ModuleSwitchFactory(navigationModule, routeQuadFactory, 27));
        ValueFactory confFeaturesValue = new ValueFactory(this.lazyHolder, 16);
        confFeaturesProvider = DoubleCheck.provider(new ProvidesFactory(appModule, confFeaturesValue, 15));
        Provider contextProviderLocal6 = this.contextProvider;
        PairFactory userContextPair = new PairFactory(contextProviderLocal6, userInfoServiceProvider, 6);
        userContextProvider = DoubleCheck.provider(new ProvidesFactory(appModule, userContextPair, 13));
        // Calls appLaunchInfoHelper(), which returns appLaunchSourceManagerProvider's value, so
        // both providers hold the same AppLaunchSourceManager. Going through a method is what lets
        // this lambda refer to a field assigned further down. Resolving it also builds the
        // workflow manager.
        appLaunchProvider = DoubleCheck.provider(() -> appLaunchInfoHelper());
        // An unwrapped factory over the root context. It feeds both the notification binding and
        // the navigator.
        resourcesFactory = new SingleFactory(this.httpClient);
        Provider contextProviderLocal7 = this.contextProvider;
        contextServiceProvider = DoubleCheck.provider(new ListFactory(contextProviderLocal7, 0));
        embeddedConfProvider = DoubleCheck.provider(new ValueFactory(embeddedContentModule, this.lazyHolder, 10));
        // Network source of embedded content: the service network, user info and cookie store,
        // transformed and combined with the shared OkHttp and Retrofit.
        CombineFactory embeddedSourceFactory = new CombineFactory(this.serviceNetworkProvider, userInfoServiceProvider, cookieStoreProvider, 18);
        TransformFactory embeddedTransform = new TransformFactory(embeddedContentModule, embeddedSourceFactory, 29);
        EmbeddedContentFactory embeddedNetworkFactory = new EmbeddedContentFactory(embeddedContentModule, embeddedTransform, okHttpProvider, retrofitProvider, 11);
        Provider errorHandler = this.errorHandlerProvider;
        ComposedFactory embeddedRemoteFactory = new ComposedFactory(embeddedContentModule, embeddedNetworkFactory, errorHandler);
        ModuleFactory contextFactory = this.httpClient;
        ArgFactory embeddedCacheArg = new ArgFactory(embeddedContentModule, contextFactory, 6);
        // Two further embedded sources are built from the root context factory. Each, like the
        // remote source and the combination below, receives the same error handler.
        ArrayCache embeddedCache = new ArrayCache(embeddedContentModule, embeddedCacheArg, errorHandler);
        ArgFactory embeddedAssetArg = new ArgFactory(embeddedContentModule, contextFactory, 7);
        DualFactory embeddedAssetFactory = new DualFactory(embeddedContentModule, embeddedAssetArg, errorHandler, 19);
        QuadFactory embeddedSources = new QuadFactory(embeddedContentModule, embeddedRemoteFactory, embeddedCache, embeddedAssetFactory, errorHandler, 13);
        // The embedded content provider joins the embedded configuration (read from the
        // configuration holder) with the combined sources. The embedded service, analytics,
        // templates, the debug inputs and the editorial module all use this one instance.
        embeddedContentProvider = DoubleCheck.provider(new EmbeddedContentFactory(embeddedContentModule, embeddedConfProvider, embeddedSources, errorHandler, 10));
        CombineFactory embeddedServiceSource = new CombineFactory(embeddedContentServiceModule, embeddedContentProvider, parserProvider, this.errorHandlerProvider, 12);
        ChainFactory embeddedServiceChain = new ChainFactory(11, embeddedServiceSource);
        // The embedded content service is the embedded content plus the parser and error handler,
        // passed through two ChainFactory steps.
        embeddedContentServiceProvider = DoubleCheck.provider(new ChainFactory(3, embeddedContentServiceModule, embeddedServiceChain));
        Provider contextProviderLocal8 = this.contextProvider;
        ModuleFactory contextFactory1 = this.httpClient;
        // Eight inputs for the settings, including the raw debug factory and appLaunchProvider.
        // This makes resolving the settings repository able to reach the launch source manager and
        // the workflow manager.
        OctupleFactory settingsDeps = new OctupleFactory(contextFactory1, this.lazyHolder, contextProviderLocal8, dispatcherProvider, appLaunchProvider, this.debugProvider, userInfoServiceProvider, embeddedContentServiceProvider, 0);
        LazyInstance settingsDepsInstance = new LazyInstance(settingsModule, settingsDeps, 12);
        TrioFactory settingsTrio = new TrioFactory(deviceStorage, settingsDepsInstance, this.clockProvider, 12);
        // The settings repository combines storage, the lazily held settings dependencies and the
        // clock. CMP config, editorial, Purchasely configuration, settings state and audio
        // bindings read it.
        settingsRepositoryProvider = DoubleCheck.provider(new SettingsFactory(settingsModule, contextFactory1, settingsTrio, 10));
        Provider contextProviderLocal9 = this.contextProvider;
        HexFactory cmpConfigFactory = new HexFactory(this.lazyHolder, analyticsProvider, dispatcherProvider, this.debugProvider, settingsRepositoryProvider, contextProviderLocal9, 1);
        cmpConfigProvider = DoubleCheck.provider(new BindingFactory(cmpModule, cmpConfigFactory, 4));
        Provider cmpStorageLocal = DoubleCheck.provider(new PairFactory(cmpModule, cmpConfigProvider, deviceStorage, 1));
        // The CMP service joins the clock, the CMP config and a storage pair built from that
        // config. It is the consent service behind cmpService(), analytics consent, messaging, ads
        // consent and the legacy component.
        cmpServiceProvider = DoubleCheck.provider(new CombineFactory(cmpModule, this.clockProvider, cmpConfigProvider, cmpStorageLocal, 2));
        // An unwrapped combination of the configuration manager and app metadata. Only the
        // messaging center takes it.
        configurationFactory = new OptionalFactory(appModule, configurationManagerProvider, appMetadataProvider, 0);
        appScopeProvider = DoubleCheck.provider(new IndexedModuleFactory(21, appModule));
        // Both names share one memoized scope, which appScope() also returns.
        this.applicationScopeProvider = appScopeProvider;
        ModuleFactory contextFactory2 = this.httpClient;
        SingleFactory messagingContext = new SingleFactory(messagingModule, contextFactory2, 1);
        messagingCenterProvider = DoubleCheck.provider(new PentaFactory(messagingModule, configurationFactory, appScopeProvider, contextFactory2, configurationManagerProvider, messagingContext));
        ValueFactory messagingValue = new ValueFactory(messagingCenterProvider, 5);
        BiFactory messagingPair = new BiFactory(8, messagingValue, cmpServiceProvider);
        // The messaging binding pairs the messaging center's value with the CMP service before the
        // final module switch, so building it also builds the consent service.
        messagingProvider = DoubleCheck.provider(new ModuleSwitchFactory(messagingModule, messagingPair, 23));
        // The screens ask for the messaging binding as their messaging helper.
        this.messagingHelperProvider = messagingProvider;
        // Notifications combine messaging with the unwrapped resources factory.
        notificationProvider = DoubleCheck.provider(new TripleFactory(messagingModule, messagingProvider, resourcesFactory, 3));
        Provider contextProviderLocal10 = this.contextProvider;
        TrackerFactory trackerFactory = new TrackerFactory(this.httpClient, this.lazyHolder, analyticsProvider, contextProviderLocal10, cmpServiceProvider, notificationProvider, contextServiceProvider, 2);
        // The analytics trackers join the root factory, configuration, analytics, context, CMP,
        // notifications and the context service. The navigator takes them as an input.
        analyticsTrackersProvider = DoubleCheck.provider(new ProvidesFactory(analyticsModule, trackerFactory, 9));
        NavigatorFactory navigatorFactory = new NavigatorFactory(this.httpClient, routeControllerProvider, userInfoServiceProvider, confFeaturesProvider, appLaunchProvider, featureFlagsProvider, this.debugProvider, this.lazyHolder, resourcesFactory, contextServiceProvider, analyticsTrackersProvider);
        // The navigator takes the route controller, user info, configuration features, app launch,
        // feature flags, the raw debug factory, the configuration holder, resources, the context
        // service and the trackers. It is the single instance behind every navigation alias.
        navigatorProvider = DoubleCheck.provider(new ModuleSwitchFactory(navigationModule, navigatorFactory, 26));
        // App link handling combines the root factory, the configuration manager, app metadata and
        // the navigator.
        appLinkHandlerProvider = DoubleCheck.provider(new CompositeFactory(appModule, this.httpClient, configurationManagerProvider, appMetadataProvider, navigatorProvider));
        analyticsConsentProvider = DoubleCheck.provider(new ScopedFactory(analyticsModule, deviceStorage, cmpServiceProvider, 0));
        // Consent and preferences for analytics are both built from device storage and the CMP
        // service, so they read the same consent state.
        analyticsPreferencesProvider = DoubleCheck.provider(new TripleFactory(analyticsModule, deviceStorage, cmpServiceProvider, 0));
        EditorialDepsFactory editorialDeps = new EditorialDepsFactory(this.lazyHolder, userInfoServiceProvider, dispatcherProvider, appMetadataProvider, configurationManagerProvider, appLinkHandlerProvider, parserProvider, this.errorHandlerProvider, this.debugProvider, settingsRepositoryProvider, analyticsConsentProvider, analyticsPreferencesProvider);
        // An unwrapped editorial source over twelve shared bindings. The editorial cache,
        // preferences, analytics and repository all build on this same factory object.
        editorialSourceFactory = new SwitchFactory(lmmEditorialModule, editorialDeps, 5);
        Provider subscriptionStoreLocal = DoubleCheck.provider(new SingleFactory(subscriptionServiceModule, this.httpClient, 3));
        // Subscription storage is a memoized root-context value wrapped again through the
        // subscription module.
        subscriptionStorageProvider = DoubleCheck.provider(new ListFactory(subscriptionServiceModule, subscriptionStoreLocal, 12));
        Provider contextProviderLocal11 = this.contextProvider;
        OptionalFactory cmpContextFactory = new OptionalFactory(contextProviderLocal11, cmpServiceProvider, 1);
        AssemblyFactory subscriptionSettingsDeps = new AssemblyFactory(this.httpClient, this.lazyHolder, cmpContextFactory, 5);
        // The subscription settings factory joins the root factory, the configuration holder and a
        // context/CMP combination. It is kept unwrapped.
        subscriptionSettingsFactory = new SettingsBindingFactory(settingsModule, subscriptionSettingsDeps, 17);
        // Reads transactionServiceProvider through ((AppComponent) this), which the compiler
        // accepts for a field assigned further down. The cast holds because that provider always
        // builds a SubscriptionPurchaseManager.
        subscriptionServiceProvider = DoubleCheck.provider(() -> subscriptionServiceModule.provideSubscriptionService((SubscriptionPurchaseManager) ((AppComponent) this).transactionServiceProvider.get()));
        advertisingIdServiceProvider = DoubleCheck.provider(new ArgFactory(advertisingIdModule, this.httpClient, 0));
        Provider contextProviderLocal12 = this.contextProvider;
        ModuleFactory contextFactory3 = this.httpClient;
        // Fourteen app-level inputs in one unwrapped factory. The editorial dependencies, CMP
        // analytics and settings dependencies each wrap this same factory.
        appDependenciesFactory = new AppDependenciesFactory(contextFactory3, networkProvider, contextProviderLocal12, this.cookieJarProvider, settingsRepositoryProvider, userInfoServiceProvider, subscriptionServiceProvider, advertisingIdServiceProvider, this.lazyHolder, cmpServiceProvider, analyticsConsentProvider, analyticsPreferencesProvider, this.debugProvider, this.visibilityTracker);
        ModuleSwitchFactory appDependenciesSwitch = new ModuleSwitchFactory(8, appDependenciesFactory);
        SwitchFactory editorialAppDeps = new SwitchFactory(lmmEditorialModule, appDependenciesSwitch, 6);
        editorialDependenciesFactory = new BindingFactory(28, editorialAppDeps);
        userAccountStoreProvider = DoubleCheck.provider(new SharedFactory(userServiceModule, parserProvider, contextFactory3, this.errorHandlerProvider));
        Provider userApiLocal = DoubleCheck.provider(new ServiceFactory(serviceNetworkModule, this.httpClient, cookieStoreProvider, serviceHeadersFactory, this.serviceNetworkProvider, 3));
        userApiProvider = DoubleCheck.provider(new ScopedFactory(serviceNetworkModule, userApiLocal, parserProvider, 2));
        Provider userRemoteLocal = DoubleCheck.provider(new SextFactory(userServiceModule, parserProvider, settingsSource, userApiProvider, this.errorHandlerProvider, 6));
        // The user account combines the account store, a remote source (parser, settings source,
        // user API, error handler) and user info. It is then wrapped by the user account provider.
        Provider userAccountLocal = DoubleCheck.provider(new CombineFactory(userServiceModule, userAccountStoreProvider, userRemoteLocal, userInfoServiceProvider, 23));
        userAccountProvider = DoubleCheck.provider(new ValueFactory(userServiceModule, userAccountLocal, 20));
        userErrorProvider = DoubleCheck.provider(new ValueFactory(userServiceModule, this.errorHandlerProvider, 21));
        audioPlayerConfigProvider = DoubleCheck.provider(new IndexedModuleFactory(25, audioPlayerModule));
        OptionalFactory audioParserFactory = new OptionalFactory(audioPlayerConfigProvider, parserProvider, 3);
        ModuleSwitchFactory audioEditorialFactory = new ModuleSwitchFactory(lmmEditorialModule, audioParserFactory, 11);
        MultiSourceFactory editorialSources = new MultiSourceFactory(editorialSourceFactory, editorialDependenciesFactory, userAccountProvider, userErrorProvider, audioEditorialFactory, settingsRepositoryProvider, 17);
        // The editorial repository joins the editorial source, the editorial dependencies, user
        // account and error bindings, an audio parser switch and the settings repository.
        editorialRepositoryProvider = DoubleCheck.provider(new ModuleSwitchFactory(lmmEditorialModule, editorialSources, 14));
        appVersionProvider = DoubleCheck.provider(new ConstFactory(appModule, 23));
        appStartupProvider = DoubleCheck.provider(new CombineFactory(appModule, configurationManagerProvider, appMetadataProvider, appScopeProvider, 0));
        deviceInfoProvider = DoubleCheck.provider(new ValueFactory(appModule, deviceStorage, 2));
        lifecycleObserverProvider = DoubleCheck.provider(new BiFactory(appModule, this.httpClient, deviceStorage));
        storageCleanerProvider = DoubleCheck.provider(new ListFactory(deviceStorage, 13));
        appPreferencesProvider = DoubleCheck.provider(new ConstFactory(appModule, 21));
        ServiceFactory editorialCacheDeps = new ServiceFactory(this.httpClient, editorialSourceFactory, this.errorHandlerProvider, parserProvider, 2);
        editorialCacheProvider = DoubleCheck.provider(new SwitchFactory(lmmEditorialModule, editorialCacheDeps, 7));
        cacheMigrationProvider = DoubleCheck.provider(new CombineFactory(deviceStorage, appPreferencesProvider, editorialCacheProvider, 4));
        Provider preferencesMigrationLocal = DoubleCheck.provider(new CombineFactory(deviceStorage, appPreferencesProvider, parserProvider, 20));
        // The startup manager pairs two memoized migrations. One reads storage, app preferences
        // and the editorial cache; the other reads storage, app preferences and the parser.
        startupManagerProvider = DoubleCheck.provider(new PairFactory(cacheMigrationProvider, preferencesMigrationLocal, 7));
        packageInfoProvider = DoubleCheck.provider(new ArgFactory(appModule, this.httpClient, 1));
        // The initializer combines app metadata, the startup manager, the configuration manager
        // and device storage.
        appInitializerProvider = DoubleCheck.provider(new SextFactory(appModule, appMetadataProvider, startupManagerProvider, configurationManagerProvider, deviceStorage, 0));
        Provider contextProviderLocal13 = this.contextProvider;
        CombineFactory cappingSource = new CombineFactory(userInfoServiceProvider, this.lazyHolder, contextProviderLocal13, 16);
        cappingConfigProvider = DoubleCheck.provider(new BindingFactory(cappingModule, cappingSource, 2));
        ListFactory cappingClientFactory = new ListFactory(cappingModule, httpClientBuilderProvider, 1);
        // The capping repository combines a client from the shared HTTP client builder with the
        // capping configuration, which is built from user info, the configuration holder and the
        // context.
        CappingFactory cappingFactory = new CappingFactory(cappingClientFactory, cappingConfigProvider, this.errorHandlerProvider, 24);
        TransformFactory cappingRepository = new TransformFactory(cappingModule, cappingFactory, 2);
        DualFactory cappingDeps = new DualFactory(8, cappingConfigProvider, cappingRepository);
        // The capping engine (hello / ping of the configuration's capping urls) follows the
        // activities: the application registers it at its start.
        cappingManagerProvider = DoubleCheck.provider(new TransformFactory(cappingModule, cappingDeps, 1));
        ListFactory cmpNavigationSource = new ListFactory(navigatorProvider, 8);
        cmpNavigatorProvider = DoubleCheck.provider(new TransformFactory(cmpModule, cmpNavigationSource, 5));
        // The CMP display combines the CMP service, its config and a navigator-based CMP
        // navigator. The same instance is cmpHolderProvider, and it is passed to the router and
        // settings navigation.
        cmpDisplayProvider = DoubleCheck.provider(new CombineFactory(cmpModule, cmpServiceProvider, cmpConfigProvider, cmpNavigatorProvider, 1));
        CombineFactory cmpAnalyticsSource = new CombineFactory(appDependenciesFactory, analyticsConsentProvider, analyticsPreferencesProvider, 17);
        cmpAnalyticsProvider = DoubleCheck.provider(new TransformFactory(cmpModule, cmpAnalyticsSource, 4));
        ValueFactory cmpNetworkValue = new ValueFactory(this.serviceNetworkProvider, 14);
        Provider cmpNetworkLocal = DoubleCheck.provider(new BindingFactory(cmpModule, cmpNetworkValue, 5));
        cmpApiProvider = DoubleCheck.provider(new CombineFactory(cmpModule, cmpNetworkLocal, okHttpProvider, retrofitProvider, 3));
        // The CMP repository reads its API through the service network plus the shared OkHttp and
        // Retrofit, together with the config, error handler and parser.
        cmpRepositoryProvider = DoubleCheck.provider(new SextFactory(cmpModule, cmpConfigProvider, this.errorHandlerProvider, cmpApiProvider, parserProvider, 2));
        ValueFactory updateStorageValue = new ValueFactory(forcedUpdateModule, deviceStorage, 11);
        ChainFactory updateStorageChain = new ChainFactory(14, forcedUpdateModule, updateStorageValue);
        LinkFactory updateConfLink = new LinkFactory(this.lazyHolder, this.visibilityTracker, 0);
        ChainFactory updateConfChain = new ChainFactory(13, forcedUpdateModule, updateConfLink);
        // Forced update state joins a storage chain with a configuration/visibility chain. It is
        // forcedUpdateStoreProvider and also an input of the forced update flow.
        forcedUpdateProvider = DoubleCheck.provider(new DualFactory(forcedUpdateModule, updateStorageChain, updateConfChain, 24));
        Provider cookieParserLocal = DoubleCheck.provider(new ListFactory(cookieModule, parserProvider, 3));
        cookieStorageProvider = DoubleCheck.provider(new PairFactory(cookieModule, deviceStorage, cookieParserLocal, 2));
        Provider cookieSourceLocal = DoubleCheck.provider(new CombineFactory(cookieModule, userStorageProvider, userCacheProvider, cookieStorageProvider, 11));
        // The cookie manager joins a cookie source (user storage, user cache, cookie storage), the
        // cookie storage, the cookie store and the error handler.
        cookieManagerProvider = DoubleCheck.provider(new QuintFactory(cookieModule, cookieSourceLocal, cookieStorageProvider, cookieStoreProvider, this.errorHandlerProvider, 3));
        userCredentialsProvider = DoubleCheck.provider(new QuintFactory(userServiceModule, userCacheProvider, settingsSource, legacyUserProvider, this.errorHandlerProvider, 11));
        userLoginProvider = DoubleCheck.provider(new LoginFactory(userServiceModule, settingsSource, userApiProvider, cookieManagerProvider, this.errorHandlerProvider, this.debugProvider, 2));
        // The account service gathers the user manager, credentials, repository, login, error
        // handler, settings source and analytics. The account manager, user subscription and debug
        // inputs build on it.
        accountServiceProvider = DoubleCheck.provider(new AccountServiceFactory(userServiceModule, userManagerProvider, userCredentialsProvider, userRepositoryProvider, userLoginProvider, this.errorHandlerProvider, settingsSource, analyticsProvider, 1));
        this.accountManagerProvider = DoubleCheck.provider(new CombineFactory(userServiceModule, settingsSource, accountServiceProvider, userRepositoryProvider, 26));
        this.subscriptionApiProvider = DoubleCheck.provider(new QuintFactory(subscriptionServiceModule, settingsSource, userApiProvider, subscriptionSettingsFactory, this.errorHandlerProvider, 9));
        this.purchaselyConfigProvider = DoubleCheck.provider(new OrdinalModuleFactory(21, lmmPurchaselyModule));
        receiptStoreProvider = DoubleCheck.provider(new TripleFactory(subscriptionServiceModule, subscriptionStorageProvider, this.errorHandlerProvider, 6));
        // The purchase service joins the Purchasely config, subscription settings, the
        // subscription service, the receipt store, subscription storage and the error handler.
        // Through the subscription service it reaches the billing manager.
        this.purchaseServiceProvider = DoubleCheck.provider(new HexFactory(subscriptionServiceModule, this.purchaselyConfigProvider, subscriptionSettingsFactory, subscriptionServiceProvider, receiptStoreProvider, subscriptionStorageProvider, this.errorHandlerProvider));
        userSubscriptionProvider = DoubleCheck.provider(new UserServiceFactory(userServiceModule, this.subscriptionApiProvider, userManagerProvider, accountServiceProvider, userRepositoryProvider, this.purchaseServiceProvider, this.purchaselyConfigProvider, settingsSource, this.errorHandlerProvider));
        // The user status combines the settings source, user manager, repository and user
        // subscription. The router, account navigator and ads user read it.
        this.userStatusProvider = DoubleCheck.provider(new SextFactory(userServiceModule, settingsSource, userManagerProvider, userRepositoryProvider, userSubscriptionProvider, 7));
        Provider contextProviderLocal14 = this.contextProvider;
        CombineFactory purchaselyConfSource = new CombineFactory(this.lazyHolder, contextProviderLocal14, settingsRepositoryProvider, 19);
        purchaselyConfigurationProvider = DoubleCheck.provider(new SwitchFactory(lmmPurchaselyModule, purchaselyConfSource, 8));
        ListFactory purchaselyNavigationSource = new ListFactory(navigatorProvider, 10);
        this.purchaselyNavigatorProvider = DoubleCheck.provider(new ModuleSwitchFactory(lmmPurchaselyModule, purchaselyNavigationSource, 15));
        // The purchase manager joins the Purchasely config, settings source, purchase service,
        // user subscription, user manager, error handler and analytics.
        this.purchaseManagerProvider = DoubleCheck.provider(new AccountServiceFactory(subscriptionServiceModule, this.purchaselyConfigProvider, settingsSource, this.purchaseServiceProvider, userSubscriptionProvider, userManagerProvider, this.errorHandlerProvider, analyticsProvider, 0));
        ArgFactory accountStoreArg = new ArgFactory(this.httpClient, 9);
        accountStoreProvider = DoubleCheck.provider(() -> accountModule.provideAccountStore((UserInfoServiceImpl) userInfoServiceProvider.get()));
        EditorialModuleFactory editorialModuleFactory = new EditorialModuleFactory(lmmEditorialModule);
        CompositeFactory editorialPreferencesDeps = new CompositeFactory(deviceStorage, this.clockProvider, editorialSourceFactory, editorialModuleFactory, 24);
        this.editorialPreferencesProvider = DoubleCheck.provider(new SwitchFactory(lmmEditorialModule, editorialPreferencesDeps, 2));
        QuintFactory editorialAnalyticsDeps = new QuintFactory(editorialSourceFactory, this.editorialPreferencesProvider, deviceStorage, parserProvider, 5);
        // Editorial analytics reads the editorial source, editorial preferences (storage, clock,
        // source), device storage and the parser.
        this.editorialAnalyticsProvider = DoubleCheck.provider(new ModuleFactory(analyticsModule, editorialAnalyticsDeps, 8));
        Provider contextProviderLocal15 = this.contextProvider;
        AnalyticsDependenciesFactory analyticsDeps = new AnalyticsDependenciesFactory(this.httpClient, this.lazyHolder, userInfoServiceProvider, contextProviderLocal15, this.cookieJarProvider, this.debugProvider, cmpServiceProvider, networkProvider, accountStoreProvider, settingsRepositoryProvider, advertisingIdServiceProvider, this.editorialAnalyticsProvider, analyticsTrackersProvider, analyticsConsentProvider, analyticsPreferencesProvider, this.visibilityTracker);
        // Analytics data gathers sixteen bindings, including consent, the cookie jar, the
        // advertising id and the editorial analytics. Embedded analytics takes it as an input.
        analyticsDataProvider = DoubleCheck.provider(new ProvidesFactory(analyticsModule, analyticsDeps, 6));
        QuintFactory embeddedAnalyticsDeps = new QuintFactory(embeddedContentProvider, parserProvider, this.errorHandlerProvider, analyticsDataProvider, 0);
        embeddedAnalyticsProvider = DoubleCheck.provider(new ProvidesFactory(analyticsModule, embeddedAnalyticsDeps, 7));
        OctupleFactory purchaselyDeps = new OctupleFactory(this.httpClient, purchaselyConfigurationProvider, this.purchaselyNavigatorProvider, userInfoServiceProvider, this.purchaseManagerProvider, this.clockProvider, embeddedAnalyticsProvider, this.errorHandlerProvider, 1);
        // The Purchasely manager follows the configuration's third_parties.purchasely (SDK started
        // or closed); the store purchases of its paywall are made from the paywall's screen.
        AppComponent purchaselyGraph = this;
        // Reads transactionServiceProvider and its own provider through purchaselyGraph, because
        // both fields are assigned after this lambda is created. Its configuration provider,
        // navigator holder and CMP consent store wrap the conf manager, the navigator and device
        // storage.
        purchaselyManagerProvider = DoubleCheck.provider((Provider<PurchaselyManager>) () -> new PurchaselyManager((Context) contextProvider.get(),
                new ConfigurationProvider(confManagerProvider.get()), new NavigatorHolder((ExternalNavigator) navigatorProvider.get()),
                userInfoServiceProvider.get(),
                new NotificationService(purchaselyGraph.transactionServiceProvider.get(), (AppResources) errorHandlerProvider.get(), () -> {
                    // The host is looked up each time this supplier runs, from the one memoized
                    // manager. A host that is not a Fragment gives null, and so does a Fragment
                    // that is not attached, since getActivity() then returns null.
                    PurchaselyHost host = ((PurchaselyManager) purchaselyGraph.purchaselyManagerProvider.get()).getHost();
                    return host instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) host).getActivity() : null;
                }),
                new DebugService(), new CmpConsentStore((SharedPreferences) deviceStorage.get()), (AppResources) errorHandlerProvider.get()));
        TripleFactory updateNavigationDeps = new TripleFactory(this.lazyHolder, navigatorProvider);
        this.updateNavigatorProvider = DoubleCheck.provider(new LinkedFactory(forcedUpdateModule, updateNavigationDeps, 7));
        // Pairs the update navigator with the forced update state. The workflow manager casts this
        // factory's value to ForcedUpdateHelper.
        forcedUpdateFlowFactory = new PairFactory(this.updateNavigatorProvider, forcedUpdateProvider, 4);
        Provider contextProviderLocal16 = this.contextProvider;
        // The Google Ads settings of the configuration, with the consent they depend on.
        AppComponent adsGraph = this;
        // Reads appVisibilityHelperProvider through adsGraph, since that field is assigned further
        // down. Consent comes from a DefaultConsentProvider over the CMP service. The lambda is
        // typed as an AdsConfigSource provider, so the workflow manager's cast to that type holds.
        this.adsConfigProvider = DoubleCheck.provider((Provider<AdsConfigSource>) () -> new AdsConfigurationProvider(confManagerProvider.get(), userInfoServiceProvider.get(),
                (AppVisibilityHelper) adsGraph.appVisibilityHelperProvider.get(), new DefaultConsentProvider((CmpService) cmpServiceProvider.get()), (AppResources) errorHandlerProvider.get(), (DeviceInfo) deviceInfoProvider.get()));
        ValueFactory adsLifecycleValue = new ValueFactory(lifecycleObserverProvider, 12);
        LinkedFactory adsLifecycleFactory = new LinkedFactory(googleAdsModule, adsLifecycleValue, 12);
        ArrayCache adsManagerDeps = new ArrayCache(25, this.adsConfigProvider, adsLifecycleFactory);
        // The ads manager joins the ads configuration with a lifecycle-observer factory from the
        // Google Ads module.
        this.adsManagerProvider = DoubleCheck.provider(new ChainFactory(20, googleAdsModule, adsManagerDeps));
        CombineFactory editorialNavigationDeps = new CombineFactory(navigatorProvider, this.lazyHolder, cmpDisplayProvider, 14);
        editorialNavigationFactory = new ModuleSwitchFactory(lmmEditorialModule, editorialNavigationDeps, 12);
        adLoaderProvider = DoubleCheck.provider(new SharedFactory(googleAdsModule, this.httpClient, this.errorHandlerProvider, this.adsConfigProvider, 5));
        ServiceFactory adFactoryDeps = new ServiceFactory(this.httpClient, adLoaderProvider, this.adsConfigProvider, this.errorHandlerProvider, 1);
        // The ad factory combines the root factory, the ad loader (itself built over the ads
        // configuration), the ads configuration and the error handler.
        this.adFactoryProvider = DoubleCheck.provider(new ChainFactory(18, googleAdsModule, adFactoryDeps));
        // The router's inputs include the Purchasely manager, so building the router builds that
        // manager too, along with forced update, CMP display, ads, navigation, messaging, account
        // and status bindings.
        DependencyGraphFactory routerDeps = new DependencyGraphFactory(this.lazyHolder, forcedUpdateProvider, forcedUpdateFlowFactory, deviceStorage, cmpDisplayProvider, this.adsManagerProvider, navigatorProvider, messagingProvider, this.accountManagerProvider, this.userStatusProvider, editorialNavigationFactory, purchaselyManagerProvider, routeControllerProvider, this.adFactoryProvider, this.debugProvider);
        this.appRouterProvider = DoubleCheck.provider(new ModuleFactory(appModule, routerDeps, 13));
        cmpStateProvider = DoubleCheck.provider(new ListFactory(cmpModule, cmpServiceProvider, 2));
        ValueFactory settingsAppDeps = new ValueFactory(appDependenciesFactory, 15);
        settingsDependenciesProvider = DoubleCheck.provider(new SettingsBindingFactory(settingsModule, settingsAppDeps, 15));
        QuintFactory settingsNavigationDeps = new QuintFactory(navigatorProvider, this.lazyHolder, cmpDisplayProvider, userInfoServiceProvider, 8);
        settingsNavigatorProvider = DoubleCheck.provider(new SettingsBindingFactory(settingsModule, settingsNavigationDeps, 16));
        ListFactory settingsStateSource = new ListFactory(settingsRepositoryProvider, 11);
        // The settings state is a LazyInstance over the settings repository, and it is memoized
        // here.
        settingsStateProvider = DoubleCheck.provider(new LazyInstance(settingsModule, settingsStateSource, 13));
        appVersionTrackerProvider = DoubleCheck.provider(new ScopedFactory(appVersionTrackingModule, this.visibilityTracker, deviceStorage, 1));
        Provider visibilityLocal = DoubleCheck.provider(new QuintFactory(lifecycleObserverProvider, analyticsProvider, appVersionTrackerProvider, routeControllerProvider, 1));
        // The visibility helper combines the lifecycle observer, analytics, the version tracker
        // and the route controller. The foreground tracker, visibility manager, ads configuration
        // and appVisibilityHelper() all return this instance.
        appVisibilityHelperProvider = DoubleCheck.provider(new ValueFactory(appVisibilityModule, visibilityLocal, 3));
        timeSourceProvider = DoubleCheck.provider(new IndexedModuleFactory(19, appModule));
        appInfoProvider = DoubleCheck.provider(new IndexedModuleFactory(23, appModule));
        connectivityProvider = DoubleCheck.provider(new ObservableFactory(0, networkModule));
        Provider networkErrorLocal = DoubleCheck.provider(new ValueFactory(userServiceModule, this.errorHandlerProvider, 22));
        // The network monitor joins connectivity with a user-module error mapping.
        networkMonitorProvider = DoubleCheck.provider(new TripleFactory(networkModule, connectivityProvider, networkErrorLocal, 4));
        Provider userProfileLocal = DoubleCheck.provider(new CombineFactory(userServiceModule, settingsSource, userApiProvider, this.errorHandlerProvider, 25));
        userProfileProvider = DoubleCheck.provider(new QuintFactory(userServiceModule, this.errorHandlerProvider, userProfileLocal, userInfoServiceProvider, analyticsProvider, 10));
        // The session cookie reads user info, the configuration holder, the advertising id and the
        // cookie manager.
        sessionCookieProvider = DoubleCheck.provider(new QuintFactory(userInfoServiceProvider, this.lazyHolder, advertisingIdProvider, cookieManagerProvider, 2));
        embeddedTemplateProvider = DoubleCheck.provider(new PairFactory(embeddedContentModule, embeddedContentProvider, this.lazyHolder, 3));
        LinkFactory adsPreferencesDeps = new LinkFactory(this.adsConfigProvider, deviceStorage, 1);
        adsPreferencesProvider = DoubleCheck.provider(new ChainFactory(19, googleAdsModule, adsPreferencesDeps));
        PairFactory adsErrorDeps = new PairFactory(this.adsConfigProvider, this.errorHandlerProvider, 5);
        adsErrorProvider = DoubleCheck.provider(new LinkedFactory(googleAdsModule, adsErrorDeps, 13));
        // The singleton EmptyFactory is wrapped so that its value is also memoized.
        defaultInstanceProvider = DoubleCheck.provider(EmptyFactory.INSTANCE);
        ValueFactory editorialErrorDeps = new ValueFactory(this.errorHandlerProvider, 19);
        editorialErrorProvider = DoubleCheck.provider(new ModuleSwitchFactory(lmmEditorialModule, editorialErrorDeps, 10));
        Provider editorialFilesLocal = DoubleCheck.provider(new OrdinalModuleFactory(19, lmmEditorialModule));
        PentaFactory editorialFileDeps = new PentaFactory(this.httpClient, editorialFilesLocal, parserProvider, this.errorHandlerProvider, this.clockProvider, 10);
        // Editorial files combine the root factory, a memoized module value, the parser, the error
        // handler and the clock.
        editorialFileProvider = DoubleCheck.provider(new SwitchFactory(lmmEditorialModule, editorialFileDeps, 4));
        editorialConfigProvider = DoubleCheck.provider(new OrdinalModuleFactory(20, lmmEditorialModule));
        QuintFactory audioRepositoryDeps = new QuintFactory(settingsRepositoryProvider, userInfoServiceProvider, this.userInterceptorProvider, deviceStorage, 6);
        audioPlayerRepositoryProvider = DoubleCheck.provider(new ModuleFactory(audioPlayerModule, audioRepositoryDeps, 21));
        ValueFactory audioNavigationDeps = new ValueFactory(navigatorProvider, 13);
        audioNavigationProvider = DoubleCheck.provider(new ProvidesFactory(audioPlayerModule, audioNavigationDeps, 23));
        ValueFactory audioErrorDeps = new ValueFactory(this.errorHandlerProvider, 4);
        // These three audio bindings are the inputs that audioPlayerDependencies() gathers into a
        // new object on each call.
        audioErrorMapperProvider = DoubleCheck.provider(new ProvidesFactory(audioPlayerModule, audioErrorDeps, 22));
        SextFactory accountNavigationDeps = new SextFactory(this.accountManagerProvider, this.userStatusProvider, navigatorProvider, routeControllerProvider, 1);
        // The account navigator reads the account manager, user status, navigator and route
        // controller, and is routed through the forced update module.
        accountNavigatorProvider = DoubleCheck.provider(new ChainFactory(12, forcedUpdateModule, accountNavigationDeps));
        updateCheckerProvider = DoubleCheck.provider(new ForcedUpdateFactory(forcedUpdateModule));
        CombineFactory migrationConfDeps = new CombineFactory(this.configurationProvider, assetProvider, this.errorHandlerProvider, 5);
        PentaFactory migrationDeps = new PentaFactory(this.httpClient, appVersionTrackerProvider, migrationConfDeps, advertisingIdProvider, deviceStorage, 14);
        // Migration combines the root factory, the version tracker, a configuration/asset source,
        // the advertising id and storage.
        migrationProvider = DoubleCheck.provider(new ModuleSwitchFactory(migrationModule, migrationDeps, 24));
        ArgFactory editorialApiArg = new ArgFactory(lmmEditorialModule, this.httpClient, 8);
        SwitchFactory editorialApiSwitch = new SwitchFactory(lmmEditorialModule, editorialApiArg, 3);
        CompositeFactory editorialApiDeps = new CompositeFactory(editorialApiSwitch, this.serviceNetworkProvider, userInfoServiceProvider, cookieStoreProvider, 19);
        ModuleSwitchFactory editorialApiClient = new ModuleSwitchFactory(lmmEditorialModule, editorialApiDeps, 13);
        // The editorial API client is built from an editorial endpoint switch, the service
        // network, user info and the cookie store, then combined with the shared OkHttp and
        // Retrofit.
        editorialApiProvider = DoubleCheck.provider(new AssemblyFactory(lmmEditorialModule, editorialApiClient, okHttpProvider, retrofitProvider));
        Provider analyticsConfLocal = DoubleCheck.provider(new ValueFactory(this.lazyHolder, 0));
        // The analytics configuration is read from the configuration holder and wrapped through
        // the analytics module.
        analyticsConfigProvider = DoubleCheck.provider(new ValueFactory(analyticsModule, analyticsConfLocal, 1));
        CombineFactory adsUserDeps = new CombineFactory(routeControllerProvider, this.accountManagerProvider, this.userStatusProvider, 13);
        adsUserProvider = DoubleCheck.provider(new ChainFactory(17, googleAdsModule, adsUserDeps));
        DependencyGraphFactory debugDeps = new DependencyGraphFactory(this.httpClient, this.lazyHolder, advertisingIdProvider, userInfoServiceProvider, accountServiceProvider, cookieManagerProvider, this.debugProvider, settingsRepositoryProvider, advertisingIdServiceProvider, networkProvider, this.errorHandlerProvider, deviceStorage, this.visibilityTracker, embeddedContentProvider, embeddedConfProvider);
        // Only the context goes into the debug manager. debugService() returns it as Object.
        this.debugManagerProvider = DoubleCheck.provider(() -> debugModule.provideDebugManager((Context) this.contextProvider.get()));
        // One memoized Otto Bus. The edition repository, the edition downloader and the read items
        // manager all post to or subscribe on this same instance.
        this.busProvider = DoubleCheck.provider(new ConstFactory(appModule, 24));

        // Bindings of the main screen and loading screen
        // The screens name the visibility helper by what they read of it: the app in the
        // foreground, and the visibility of its activities.
        this.foregroundTrackerProvider = appVisibilityHelperProvider;
        // Both names alias the visibility helper provider, so they share the single visibility
        // helper.
        this.appVisibilityManagerProvider = appVisibilityHelperProvider;
        // The route controller follows the host activity's lifecycle (MainActivity attaches it).
        this.appLifecycleTrackerProvider = routeControllerProvider;
        // The navigator is the navigation controller of the screens.
        this.navigationControllerProvider = navigatorProvider;
        // AppsFlyer is built from the context and the conf manager.
        this.appsFlyerServiceProvider = DoubleCheck.provider((Provider<AppsFlyerService>) () -> new AppsFlyerServiceImpl((Context) contextProvider.get(), confManagerProvider.get()));
        // The method reference binds this immediately, but the manager is built only on get(). It
        // then reads messaging and the workflow manager, so asking for it also builds and
        // registers the workflow manager.
        this.appLaunchSourceManagerProvider = DoubleCheck.provider((Provider<AppLaunchSourceManager>) this::buildAppLaunchSourceManager);

        // Bindings of the startup rules
        forcedUpdateStoreProvider = forcedUpdateProvider;
        appUpdaterNavigatorProvider = this.updateNavigatorProvider;
        // The module method is captured through a method reference and called only on the first
        // get().
        appUpdaterResourcesProvider = DoubleCheck.provider((Provider<AppUpdaterResources>) forcedUpdateModule::provideAppUpdaterResources);
        // The account part's managers are read through the graph when the update screen asks.
        AppComponent graph = this;
        // Reads the silent login and receipt check providers through graph, since both fields are
        // assigned in the account part further down. The route controller field is already
        // assigned, so it is read directly.
        appUpdaterActivityCallbackProvider = DoubleCheck.provider((Provider<AppUpdaterActivityCallback>) () -> forcedUpdateModule.provideAppUpdaterActivityCallback(graph.silentLoginManagerProvider.get(), graph.receiptCheckManagerProvider.get(), routeControllerProvider.get()));
        // CMP display under the name the startup rules use. The workflow manager and the settings
        // scheme service both read this alias.
        cmpHolderProvider = cmpDisplayProvider;
        // The rules follow the activities (MainActivity's resume reruns them) from their creation on.
        appWorkflowManagerProvider = DoubleCheck.provider((Provider<com.torralio.morning.refonte.application.services.AppWorkflowManager>) () -> {
            // Asks for the conf manager twice; memoization makes both calls return the same
            // manager. A new DefaultStorageService wrapper over device storage is created for the
            // workflow manager alone.
            com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl workflowManager = new com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl(
                    confManagerProvider.get(), forcedUpdateModule.provideForcedUpdateConfig(application, confManagerProvider.get()),
                    (ForcedUpdateHelper) forcedUpdateFlowFactory.get(),
                    new DefaultStorageService((SharedPreferences) deviceStorage.get(), "fr.torralio.app"),
                    cmpHolderProvider.get(), (NavigationController) navigatorProvider.get(), routeControllerProvider.get(),
                    messagingHelperProvider.get(), graph.silentLoginManagerProvider.get(), graph.receiptCheckManagerProvider.get(),
                    new GoogleAdsPrestitialService((AdsConfigSource) adsConfigProvider.get(), (SharedPreferences) deviceStorage.get()));
            // Registration is a side effect of the first get(). Memoization means it happens once,
            // so activity events are delivered to one workflow manager, never to duplicates.
            application.registerActivityLifecycleCallbacks(workflowManager);
            // The rules' router holds the Purchasely manager (routerDeps): built with it.
            graph.purchaselyManagerProvider.get();
            return workflowManager;
        });
        workflowManagerProvider = appWorkflowManagerProvider;

        // Bindings of the edition screens
        ratingManagerProvider = DoubleCheck.provider((Provider<com.torralio.morning.transversal.manager.RatingManager>) () -> new com.torralio.morning.transversal.manager.RatingManager((Context) contextProvider.get()));
        surveyManagerProvider = DoubleCheck.provider((Provider<com.torralio.morning.transversal.manager.SurveyManager>) () -> new com.torralio.morning.transversal.manager.SurveyManager((Context) contextProvider.get()));
        // The edition feed named by the configuration, read with the app's HTTP client and JSON
        // mapper; the repository keeps what it last read.
        editionServiceProvider = DoubleCheck.provider((Provider<EditionFeed>) () -> new EditionFeed(confManagerProvider.get(), (okhttp3.OkHttpClient) okHttpProvider.get(), (Moshi) parserProvider.get(), kotlinx.coroutines.Dispatchers.getIO()));
        // The bound method reference evaluates editionServiceProvider.get() when this lambda runs.
        // The feed therefore exists before the repository does, and the repository calls load on
        // that one feed.
        editionRepositoryProvider = DoubleCheck.provider((Provider<EditionRepository>) () -> new EditionRepository(editionServiceProvider.get()::load, busProvider.get()));
        // Subscribers download an edition's full archive, other readers its free one.
        editionFileManagerProvider = DoubleCheck.provider((Provider<EditionFileManager>) () -> {
            // The user info service is taken once, but getUserInfo() is called on each check, so
            // the checker reflects later sign-in or subscription changes.
            UserInfoService users = userInfoServiceProvider.get();
            DefaultConnectivityChecker access = new DefaultConnectivityChecker(new DefaultConnectivityChecker.UserAccess() {
                @Override
                public boolean isSubscriber() {
                    return users.getUserInfo().isSubscriber();
                }

                @Override
                public boolean isRegistered() {
                    return users.getUserInfo().isLoggedIn();
                }
            }, () -> users.getUserInfo().isSubscriber());
            Context context = (Context) contextProvider.get();
            return new EditionFileManager(context, access, new UserAgentProvider(context), (AppResources) errorHandlerProvider.get());
        });
        // The downloader and the edition cache share the one file manager. The cache also reads
        // the repository through editionRepository(), which is the same memoized instance.
        editionDownloadManagerProvider = DoubleCheck.provider((Provider<EditionDownloader>) () -> new EditionDownloader(editionFileManagerProvider.get(), busProvider.get()));
        editionCacheProvider = DoubleCheck.provider((Provider<EditionCache>) () -> new EditionCache(confManagerProvider.get(), editionRepository(), editionFileManagerProvider.get()));
        selectionManagerProvider = DoubleCheck.provider((Provider<SelectionManager>) () -> {
            // The classic stores: the finished selections count their read articles in the read items' database.
            Context context = (Context) contextProvider.get();
            // One DatabaseManager is shared by the reader, writer and cleaner, so reads, writes
            // and cleanup of read items go through a single helper.
            DatabaseManager readItems = new DatabaseManager(new ReadItemsDatabaseHelper(context, "lmm", null));
            BrandedArticleManager branded = new BrandedArticleManager();
            // A Cache: the same stores, which the selection screen (EditionViewModel2) also writes directly.
            return new unnamed.Cache(new SelectionStore(context, new LmmReadItemsManager(busProvider.get(), new ReadItemsDatabaseReader(readItems), new ReadItemsDatabaseWriter(readItems), new ReadItemsDatabaseCleaner(readItems)), branded),
                    new PartialSelectionStore(context, LmmMapper.getInstance(), branded, (Moshi) parserProvider.get()));
        });
        // The store the article screens (AppEditorialModule) mark their read articles in.
        readingHistoryServiceProvider = DoubleCheck.provider((Provider<ReadingHistoryService>) () -> new ReadingHistoryService(((Context) contextProvider.get()).getSharedPreferences("editorial", Context.MODE_PRIVATE)));
        debugSettingsServiceProvider = DoubleCheck.provider((Provider<DebugSettingsService>) () -> new DebugSettingsService((Context) contextProvider.get()));

        // Bindings of the reading screens
        // The article pages' links and login / subscription invitations go through the navigator.
        editorialSchemeServiceProvider = DoubleCheck.provider(() -> new EditorialSchemeServiceImpl((NavigationController) navigatorProvider.get(), confManagerProvider.get(), analyticsProvider.get()));
        // What the application gives the editorial module (the pager and its article pages); its
        // client keeps the user's session cookie (favourites, pages for the signed-in user).
        editorialModuleProvider = DoubleCheck.provider(() -> new AppEditorialModule(application, confManagerProvider.get(), analyticsProvider.get(),
                editorialSchemeServiceProvider.get(), userInfoServiceProvider.get(), graph.userSettingsServiceProvider.get(),
                ((OkHttpClient) okHttpProvider.get()).newBuilder().cookieJar((okhttp3.CookieJar) cookieJarProvider.get()).build(),
                (Moshi) parserProvider.get(), (AppResources) errorHandlerProvider.get(), (AppVisibilityHelper) appVisibilityHelperProvider.get(),
                new AudioPlayerEditorialController(graph.audioPlayerManagerProvider.get(), (Moshi) parserProvider.get()), workflowManagerProvider.get(),
                (com.torralio.capping.CappingManager) cappingManagerProvider.get(), (com.torralio.fr.embeddedcontent.EmbeddedContentManager) embeddedContentProvider.get()));

        // Bindings of the audio player
        audioFocusManagerProvider = DoubleCheck.provider(() -> audioPlayerModule.provideAudioFocusManager(application));
        audioPlayerConfigurationProvider = DoubleCheck.provider(() -> audioPlayerModule.provideAudioPlayerConfiguration(application));
        audioPlayerStatusManagerProvider = DoubleCheck.provider(() -> audioPlayerModule.provideAudioPlayerStatusManager());
        // Relies on the module's configuration being a DefaultAudioPlayerConfiguration; any other
        // type would fail this cast on first use.
        playerDataSourceProvider = DoubleCheck.provider(() -> ((DefaultAudioPlayerConfiguration) this.audioPlayerConfigurationProvider.get()).getDataSourceProvider());
        // The notification manager builder is passed as a supplier, so it is created from the
        // application only when the player component calls it.
        playerComponentProvider = DoubleCheck.provider(() -> audioPlayerModule.providePlayerComponent(() -> audioPlayerModule.providePlayerNotificationManagerBuilder(application), audioPlayerModule.provideMediaSourceFactory(this.playerDataSourceProvider.get()), this.audioFocusManagerProvider.get(), (AppResources) errorHandlerProvider.get(), analyticsProvider.get(), this.audioPlayerConfigurationProvider.get(), this.audioPlayerStatusManagerProvider.get()));
        // The audio player navigates through a new Navigator over the shared navigator and route
        // controller.
        audioPlayerManagerProvider = DoubleCheck.provider(() -> new AudioPlayerManager(application, (AppResources) errorHandlerProvider.get(), new Navigator((NavigationController) navigatorProvider.get(), routeControllerProvider.get())));

        // Bindings of the account and subscription
        // The account services (user.urls.*, the receipt check) share the app's cookie jar, which
        // keeps the session cookie.
        userAPINetworkServiceProvider = DoubleCheck.provider(() -> new fr.torralio.user.authentication.internal.UserAPINetworkService(
                new okhttp3.OkHttpClient.Builder().cookieJar((okhttp3.CookieJar) cookieJarProvider.get()).build(),
                (AppResources) errorHandlerProvider.get()));
        // The signed-in account's e-mail and password, kept by the system's accounts for the silent login.
        accountDataSourceProvider = DoubleCheck.provider(() -> new AccountDataSource(AccountManager.get(application), LoginSupportKt.ACCOUNT_TYPE, (AppResources) errorHandlerProvider.get()));
        // The session cookies kept (and copied into the web views) and given to the app's cookie jar.
        cookieSyncHelperProvider = DoubleCheck.provider(() -> {
            // One CookieMemoryCache is shared by the sync source and the helper, so cookies the
            // source caches are the ones the helper sees.
            CookieMemoryCache cookieCache = new CookieMemoryCache();
            return new CookieSyncHelper(new CookieSyncSource(accountDataSourceProvider.get(), cookieCache, (okhttp3.CookieJar) cookieJarProvider.get()),
                    new CookieListProvider((SharedPreferences) deviceStorage.get()), cookieCache, (AppResources) errorHandlerProvider.get());
        });
        // Silent login and the receipt check share the same user API network service and device
        // storage. The casts to UserInfoServiceImpl hold because the user info binding always
        // builds that class.
        silentLoginManagerProvider = DoubleCheck.provider(() -> new fr.torralio.user.authentication.SilentLoginManagerImpl(
                (SharedPreferences) deviceStorage.get(), confManagerProvider.get(), (UserInfoServiceImpl) userInfoServiceProvider.get(), userAPINetworkServiceProvider.get(),
                accountDataSourceProvider.get()));
        receiptCheckManagerProvider = DoubleCheck.provider(() -> new fr.torralio.user.subscription.ReceiptCheckManagerImpl(
                application, (SharedPreferences) deviceStorage.get(), confManagerProvider.get(), (UserInfoServiceImpl) userInfoServiceProvider.get(),
                userAPINetworkServiceProvider.get(), (AppResources) errorHandlerProvider.get()));
        // User settings are read by the theme configuration, the editorial module and
        // textStyleManager(), which all cast or use this one instance.
        userSettingsServiceProvider = DoubleCheck.provider(() -> new UserSettingsServiceImpl(application, (SharedPreferences) deviceStorage.get()));
        // Authentication state is built from user info and the conf manager.
        authStateManagerProvider = DoubleCheck.provider(() -> new AuthStateManager((UserInfoService) userInfoServiceProvider.get(), confManagerProvider.get()));
        // The authentication screen's graph (it reads the settings screens' graph, which is this
        // one): the app's navigator as modal router, the user's data, the account services.
        modalRouterProvider = navigatorProvider;
        myElementsDataProviderProvider = userInfoServiceProvider;
        authenticationManagerProvider = userAPINetworkServiceProvider;
        // The subscription screen's graph: Play Billing's purchase flow (the store answers for
        // itself), the error builder, the app's metadata as the page's variables.
        settingsStateHolderProvider = DoubleCheck.provider(() -> settingsConfiguration());
        // The same error handler, typed as AppResources for the billing binding.
        errorBuilderProvider = DoubleCheck.provider(() -> (AppResources) errorHandlerProvider.get());
        transactionServiceProvider = DoubleCheck.provider(() -> {
            // One BillingServices object is shared by the data source, the purchase verifier and
            // the manager, and the same AppResources is passed to each.
            BillingServices billingServices = new BillingServices(application);
            AppResources resources = errorBuilderProvider.get();
            return new SubscriptionPurchaseManager(new ContextHolder(application), SubscriptionBillingKt.configProviderOf(confManagerProvider.get()),
                    new BillingDataSourceImpl(billingServices, resources), new PurchaseVerifier(billingServices, resources), billingServices, resources);
        });
        // Aliases: products, embedded content manager and application variables share the
        // instances of the transaction, embedded content and app metadata providers.
        productsServiceProvider = transactionServiceProvider;
        embeddedContentManagerProvider = embeddedContentProvider;
        applicationVarsProvider = appMetadataProvider;
        // App version information is built from the application.
        appVersionServiceProvider = DoubleCheck.provider(() -> new AppVersionService(application));

        // Bindings of the settings, push, links and ads
        // The dev settings screen (DevSettingsActivity) reads these through dependenciesProvider.
        dependenciesProvider = DoubleCheck.provider(() -> new DevSettingsDependencies(application, debugSettingsServiceProvider.get(), confManagerProvider.get()));
        // A constructor reference, so the first get() creates one DispatcherProvider, which
        // dispatcher() and appDispatcher() both return.
        dispatchersProvider = DoubleCheck.provider(DispatcherProvider::new);
        // The user's session and the service that signs the user in and out are the user info
        // service.
        userSessionServiceProvider = userInfoServiceProvider;
        userAuthServiceProvider = userInfoServiceProvider;
        // Memoized wrapper over device storage. It is a separate object from the wrappers the
        // configuration updater and the workflow manager create themselves.
        storageServiceProvider = DoubleCheck.provider(() -> new DefaultStorageService((SharedPreferences) deviceStorage.get(), "fr.torralio.app"));
        appConfigServiceProvider = confManagerProvider;
        settingsConfigurationProvider = DoubleCheck.provider(() -> new AppSettingsConfiguration(confManagerProvider.get()));
        settingsStringConfigurationProvider = DoubleCheck.provider(SettingsStringConfiguration::new);
        // The cast to UserSettingsServiceImpl holds because the user settings binding always
        // builds that class.
        settingsThemeConfigurationProvider = DoubleCheck.provider(() -> new SettingsThemeConfiguration((UserSettingsServiceImpl) userSettingsServiceProvider.get()));
        // CMP display is passed as a supplier, so it is read only when the scheme service uses it.
        settingsSchemeServiceProvider = DoubleCheck.provider(() -> new AppSettingsSchemeService((NavigationController) navigatorProvider.get(), confManagerProvider.get(), () -> cmpHolderProvider.get()));
        // The navigator's support e-mail renders client_support texts with these properties.
        trackingPropertiesRendererProvider = DoubleCheck.provider(() -> new TrackingPropertiesRenderer((Context) contextProvider.get(), userInfoServiceProvider.get(), new AppVersionInfo((Context) contextProvider.get())));
        adsSettingsProvider = DoubleCheck.provider(AdsSettings::new);
    }

    /**
     * This method, analytics() and analyticsService() all return the one memoized analytics
     * tracker.
     */
    public final AnalyticsTracker analyticsTracker() {
        return analyticsProvider.get();
    }

    public final AnalyticsTracker analytics() {
        return analyticsProvider.get();
    }

    /**
     * Returns the shared bus that the edition and read-item bindings use.
     */
    public final Bus bus() {
        return busProvider.get();
    }

    public final AppTimeSource appTimeSource() {
        return (AppTimeSource) timeSourceProvider.get();
    }

    public final AppEnvironment appEnvironment() {
        // A new AppEnvironment is built on every call over the memoized storage and visibility
        // helper.
        SharedPreferences storage = (SharedPreferences) deviceStorage.get();
        VisibilityHelper visibilityHelper = (VisibilityHelper) visibilityHelperProvider.get();
        MorningApplication application = this.application;
        return new AppEnvironment(application, storage, visibilityHelper);
    }

    public final AppVisibilityHelper appVisibilityHelper() {
        // The same instance that the foreground tracker and visibility manager aliases return.
        return (AppVisibilityHelper) appVisibilityHelperProvider.get();
    }

    public final AudioPlayerDependencies audioPlayerDependencies() {
        // New on each call; the repository, navigation, error mapper and error handler inside it
        // are the memoized bindings.
        return new AudioPlayerDependencies((AudioPlayerRepository) audioPlayerRepositoryProvider.get(), (AudioNavigation) audioNavigationProvider.get(), (AudioErrorMapper) audioErrorMapperProvider.get(), (AppResources) errorHandlerProvider.get());
    }

    public final AppScope appScope() {
        return (AppScope) appScopeProvider.get();
    }

    public final CmpService cmpService() {
        return (CmpService) cmpServiceProvider.get();
    }

    public final ConfManager<Configuration> confManager() {
        // Reads through the delegate holder, so it returns the manager bound in the constructor.
        return (ConfManager) lazyHolder.get();
    }

    public final Clock appClock() {
        return (Clock) clockProvider.get();
    }

    public final DeviceDetails deviceDetails() {
        // Resolves the storage binding before building the details
        deviceStorage.get();
        return new DeviceDetails();
    }

    public final AppMetadata appMetadata() {
        return (AppMetadata) appMetadataProvider.get();
    }

    public final AppLinkHandler appLinkHandler() {
        return (AppLinkHandler) appLinkHandlerProvider.get();
    }

    public final ConfigurationManager configurationManager() {
        return (ConfigurationManager) configurationManagerProvider.get();
    }

    public final AppResources errorHandler() {
        return (AppResources) errorHandlerProvider.get();
    }

    public final LegacyComponent legacyComponent() {
        // A new LegacyComponent is built on each call. Most inputs are memoized singletons, but
        // deviceDetails() and appEnvironment() create fresh objects each time.
        NetworkManager networkManager = (NetworkManager) networkProvider.get();
        Context appContext = (Context) this.contextProvider.get();
        FlushableCookieJar cookieJarManager = (FlushableCookieJar) cookieJarProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        UserInfoService userInfoService = (UserInfoService) userInfoServiceProvider.get();
        SubscriptionService subscriptionService = (SubscriptionService) subscriptionServiceProvider.get();
        AdvertisingId advertisingIdService = (AdvertisingId) advertisingIdServiceProvider.get();
        ConfManager manager = (ConfManager) lazyHolder.get();
        CmpService cmp = (CmpService) cmpServiceProvider.get();
        AnalyticsConsent consent = (AnalyticsConsent) analyticsConsentProvider.get();
        AnalyticsPreferences preferences = (AnalyticsPreferences) analyticsPreferencesProvider.get();
        DeviceDetails details = deviceDetails();
        AppEnvironment environment = appEnvironment();
        MorningApplication application = this.application;
        LegacyDependencies dependencies = new LegacyDependencies(application, networkManager, appContext, cookieJarManager, settingsRepository, userInfoService, subscriptionService, advertisingIdService, manager, cmp, consent, preferences, details, environment);
        return new LegacyComponent(dependencies);
    }

    public final Moshi jsonParser() {
        return (Moshi) parserProvider.get();
    }

    public final NavigationController navigator() {
        return (NavigationController) navigatorProvider.get();
    }

    public final StartupManager startupManager() {
        return (StartupManager) startupManagerProvider.get();
    }

    public final CmpEnvironment cmpEnvironment() {
        // A new CmpEnvironment is built per call, with its own new AppEnvironment inside it.
        SharedPreferences storage = (SharedPreferences) deviceStorage.get();
        CmpService cmp = (CmpService) cmpServiceProvider.get();
        AppEnvironment environment = appEnvironment();
        MorningApplication application = this.application;
        return new CmpEnvironment(application, storage, cmp, environment);
    }

    public final LazyInstance userInfoServiceInstance() {
        UserInfoService userInfoService = (UserInfoService) userInfoServiceProvider.get();
        // A new LazyInstance is created per call, wrapping the single user info service.
        return new LazyInstance(20, userInfoService);
    }

    public final UserInfoService userInfoService() {
        return (UserInfoService) userInfoServiceProvider.get();
    }

    public final CompositeFactory interceptorDependencies() {
        // New on each call; the interceptor, user info and storage inside it are shared, while the
        // device details are fresh.
        return new CompositeFactory((UserInterceptor) userInterceptorProvider.get(), (UserInfoService) userInfoServiceProvider.get(), (SharedPreferences) deviceStorage.get(), deviceDetails());
    }

    // Bindings of the main screen and loading screen
    public final DeviceInfo deviceInfo() {
        // Device information is built from device storage.
        return (DeviceInfo) deviceInfoProvider.get();
    }

    public final NavigationController navigationController() {
        return navigationControllerProvider.get();
    }

    /** The app's own link scheme (lmm://host?source=...), as the manifest declares it. */
    static final SchemeHolder APP_SCHEMES = new SchemeHolder(Collections.singletonList("lmm"));

    private AppLaunchSourceManager buildAppLaunchSourceManager() {
        // Runs only through the launch source manager's provider. At that point the messaging and
        // workflow manager providers are assigned, and asking for the workflow manager registers
        // it.
        return new AppLaunchSourceManager(messagingHelperProvider.get(), APP_SCHEMES, appWorkflowManagerProvider.get());
    }

    // Bindings of the startup rules

    // Bindings of the edition screens
    public final com.torralio.morning.transversal.manager.RatingManager ratingManager() {
        return ratingManagerProvider.get();
    }

    public final com.torralio.morning.transversal.manager.SurveyManager surveyManager() {
        return surveyManagerProvider.get();
    }

    public final com.torralio.morning.refonte.application.services.AppWorkflowManager appWorkflowManager() {
        // Returns the memoized workflow manager, building and registering it on the first call.
        return appWorkflowManagerProvider.get();
    }

    public final EditionFeed editionService() {
        return editionServiceProvider.get();
    }

    public final EditionRepository editionRepository() {
        return editionRepositoryProvider.get();
    }

    public final EditionFileManager editionFileManager() {
        return editionFileManagerProvider.get();
    }

    public final EditionDownloader editionDownloadManager() {
        return editionDownloadManagerProvider.get();
    }

    public final SelectionManager selectionManager() {
        // Returns the memoized cache that combines the classic selection store and the partial
        // selection store.
        return selectionManagerProvider.get();
    }

    public final EditionCache editionCache() {
        return editionCacheProvider.get();
    }

    public final DebugSettingsService debugSettingsService() {
        return debugSettingsServiceProvider.get();
    }

    public final Moshi moshi() {
        return (Moshi) parserProvider.get();
    }

    // Bindings of the reading screens
    public final AppEditorialModule editorialModule() {
        // The editorial module's first build also builds the workflow manager, the audio player
        // manager and user settings, because its lambda asks for them.
        return editorialModuleProvider.get();
    }

    // Bindings of the audio player
    public final AudioPlayerManager audioPlayerManager() {
        return audioPlayerManagerProvider.get();
    }

    public final PlayerComponent playerComponent() {
        return playerComponentProvider.get();
    }

    // Bindings of the account and subscription

    public final fr.torralio.user.authentication.internal.UserAPINetworkService userAPINetworkService() {
        return userAPINetworkServiceProvider.get();
    }

    public final Object settingsCallbacks() {
        // Returns the settings scheme service typed as Object.
        return settingsSchemeServiceProvider.get();
    }

    public final Object debugService() {
        return debugManagerProvider.get();
    }

    public final NavigationController navigationManager() {
        return (NavigationController) navigatorProvider.get();
    }

    public final UserInfoService userService() {
        return (UserInfoService) userInfoServiceProvider.get();
    }

    public final Object dispatcherProvider() {
        // Unlike the dispatcherProvider field, this method returns the main coroutine dispatcher
        // directly and does not go through any provider.
        return kotlinx.coroutines.Dispatchers.getMain();
    }

    public final Object applicationStateService() {
        // Delegates to appVisibilityHelper(), so it returns the same memoized helper.
        return appVisibilityHelper();
    }

    // Bindings of the settings, push, links and ads

    public final DispatcherProvider dispatcher() {
        return dispatchersProvider.get();
    }

    public final DispatcherProvider appDispatcher() {
        return dispatcher();
    }

    public final AnalyticsTracker analyticsService() {
        return analyticsTracker();
    }

    /** The articles of the feed's editions, as the card options sheet reads them. */
    public final MorningArticleRepository articleRepository() {
        // A new repository is built on each call over the memoized edition repository, file
        // manager and Moshi.
        return new MorningArticleRepository(editionRepository(), editionFileManager(), jsonParser());
    }

    public final UserSettingsService userSettingsService() {
        return userSettingsServiceProvider.get();
    }

    public final SettingsConfiguration settingsConfiguration() {
        // Returns the AppSettingsConfiguration that settingsStateHolderProvider also holds.
        return settingsConfigurationProvider.get();
    }

    public final SettingsStringConfiguration settingsStringConfiguration() {
        return settingsStringConfigurationProvider.get();
    }

    public final SettingsThemeConfiguration settingsThemeConfiguration() {
        return settingsThemeConfigurationProvider.get();
    }

    public final SettingsSchemeService settingsSchemeService() {
        return settingsSchemeServiceProvider.get();
    }

    /**
     * The status-change screen's selections: the graph's editions, downloads and selections.
     */
    public final void inject(com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity activity) {
        // A new EditionSelectionManager is built per call from the memoized repository,
        // downloader, selection manager and app scope.
        activity.setSelectionManager(new EditionSelectionManager(editionRepository(), editionDownloadManager(), selectionManager(), appScope()));
    }

    public final AppLaunchSourceManager appLaunchInfoHelper() {
        // Returns the same manager that appLaunchProvider memoizes.
        return appLaunchSourceManagerProvider.get();
    }

    /** The older settings screens joined to the settings menu (conditions, text size). */
    public final PreferencesUrls preferencesUrls() {
        // A new object is built on each call, wrapping the single conf manager.
        return new ConfigurationPreferencesUrls(confManagerProvider.get());
    }

    public final TextStyleManagerInterface textStyleManager() {
        // The user settings are shared, but a new TypefaceManager and a new style manager are
        // built on each call.
        return new UserTextStyleManager((UserSettingsServiceImpl) userSettingsServiceProvider.get(),
                new com.torralio.morning.transversal.manager.TypefaceManager(application));
    }

    /** The older screens' own tracker; it is given no provider here. */
    public final com.torralio.android.analytics.Analytics preferencesAnalytics() {
        // Each call returns a new instance, which nothing in this graph shares.
        return new com.torralio.android.analytics.Analytics();
    }
}
