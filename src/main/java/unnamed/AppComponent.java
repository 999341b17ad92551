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
import javax.inject.Provider;

/*
 * Application dependency graph: wires the module bindings into providers.
 */
public final class AppComponent {
    public final MorningApplication application;
    public final ModuleFactory httpClient;
    public final ww7 contextProvider;
    public final ww7 deviceStorage;
    public final ww7 clockProvider;
    public final ww7 cookieJarProvider;
    public final ww7 networkProvider;
    public final ValueFactory debugProvider;
    public final ww7 visibilityHelperProvider;
    public final SharedFactory visibilityTracker;
    public final ww7 userInterceptorProvider;
    public final ww7 cacheProvider;
    public final ww7 serviceNetworkProvider;
    public final ww7 confNetworkProvider;
    public final ww7 okHttpProvider;
    public final ww7 retrofitProvider;
    public final ww7 confServiceProvider;
    public final ValueFactory lazyHolder;
    public final ww7<AnalyticsTracker> analyticsProvider;
    public final ww7 errorHandlerProvider;
    public final ww7 settingsProvider;
    public final ww7 parserProvider;
    public final ww7 assetProvider;
    public final ww7 cookieProvider;
    public final ww7 configurationProvider;
    public final ww7 subscriptionProvider;
    public final ww7 accountProvider;
    public final ww7 advertisingIdProvider;
    public final ww7 confSourcesProvider;
    public final LazyInstance settingsSource;
    public final ww7 userDataParserProvider;
    public final ww7 userStorageProvider;
    public final ww7 appDefaultsProvider;
    public final ww7 userCacheProvider;
    public final ww7 legacyUserProvider;
    public final ww7 userRepositoryProvider;
    public final ww7 userManagerProvider;
    public final ww7<UserInfoService> userInfoServiceProvider;
    public final ww7 featureFlagsProvider;
    public final ww7 dispatcherProvider;
    public final ww7 appMetadataProvider;
    public final ww7 localConfProvider;
    public final ww7 cookieStoreProvider;
    public final FileRefFactory serviceHeadersFactory;
    public final ww7 httpClientBuilderProvider;
    public final ww7 configurationManagerProvider;
    public final ww7<RouteController> routeControllerProvider;
    public final ww7 confFeaturesProvider;
    public final ww7 userContextProvider;
    public final ww7 appLaunchProvider;
    public final SingleFactory resourcesFactory;
    public final ww7 contextServiceProvider;
    public final ww7 embeddedConfProvider;
    public final ww7 embeddedContentProvider;
    public final ww7 embeddedContentServiceProvider;
    public final ww7 settingsRepositoryProvider;
    public final ww7 cmpConfigProvider;
    public final ww7 cmpServiceProvider;
    public final OptionalFactory configurationFactory;
    public final ww7 appScopeProvider;
    public final ww7 messagingCenterProvider;
    public final ww7 messagingProvider;
    public final ww7 notificationProvider;
    public final ww7 analyticsTrackersProvider;
    public final ww7 navigatorProvider;
    public final ww7 appLinkHandlerProvider;
    public final ww7 analyticsConsentProvider;
    public final ww7 analyticsPreferencesProvider;
    public final SwitchFactory editorialSourceFactory;
    public final ww7 subscriptionStorageProvider;
    public final SettingsBindingFactory subscriptionSettingsFactory;
    public final ww7 subscriptionServiceProvider;
    public final ww7 advertisingIdServiceProvider;
    public final AppDependenciesFactory appDependenciesFactory;
    public final BindingFactory editorialDependenciesFactory;
    public final ww7 userAccountStoreProvider;
    public final ww7 userApiProvider;
    public final ww7 userAccountProvider;
    public final ww7 userErrorProvider;
    public final ww7 audioPlayerConfigProvider;
    public final ww7 editorialRepositoryProvider;
    public final ww7 appVersionProvider;
    public final ww7 appStartupProvider;
    public final ww7 deviceInfoProvider;
    public final ww7 lifecycleObserverProvider;
    public final ww7 storageCleanerProvider;
    public final ww7 appPreferencesProvider;
    public final ww7 editorialCacheProvider;
    public final ww7 cacheMigrationProvider;
    public final ww7 startupManagerProvider;
    public final ww7 packageInfoProvider;
    public final ww7 appInitializerProvider;
    public final ww7 cappingConfigProvider;
    public final ww7 cappingManagerProvider;
    public final ww7 cmpNavigatorProvider;
    public final ww7 cmpDisplayProvider;
    public final ww7 cmpAnalyticsProvider;
    public final ww7 cmpApiProvider;
    public final ww7 cmpRepositoryProvider;
    public final ww7 forcedUpdateProvider;
    public final ww7 cookieStorageProvider;
    public final ww7 cookieManagerProvider;
    public final ww7 userCredentialsProvider;
    public final ww7 userLoginProvider;
    public final ww7 accountServiceProvider;
    public final ww7 accountManagerProvider;
    public final ww7 subscriptionApiProvider;
    public final ww7 purchaselyConfigProvider;
    public final ww7 receiptStoreProvider;
    public final ww7 purchaseServiceProvider;
    public final ww7 userSubscriptionProvider;
    public final ww7 userStatusProvider;
    public final ww7 purchaselyConfigurationProvider;
    public final ww7 purchaselyNavigatorProvider;
    public final ww7 purchaseManagerProvider;
    public final ww7 accountStoreProvider;
    public final ww7 editorialPreferencesProvider;
    public final ww7 editorialAnalyticsProvider;
    public final ww7 analyticsDataProvider;
    public final ww7 embeddedAnalyticsProvider;
    public final ww7 purchaselyManagerProvider;
    public final ww7 updateNavigatorProvider;
    public final PairFactory forcedUpdateFlowFactory;
    public final ww7 adsConfigProvider;
    public final ww7 adsManagerProvider;
    public final ModuleSwitchFactory editorialNavigationFactory;
    public final ww7 adLoaderProvider;
    public final ww7 adFactoryProvider;
    public final ww7 appRouterProvider;
    public final ww7 cmpStateProvider;
    public final ww7 settingsDependenciesProvider;
    public final ww7 settingsNavigatorProvider;
    public final ww7 settingsStateProvider;
    public final ww7 appVersionTrackerProvider;
    public final ww7 appVisibilityHelperProvider;
    public final ww7 timeSourceProvider;
    public final ww7 appInfoProvider;
    public final ww7 connectivityProvider;
    public final ww7 networkMonitorProvider;
    public final ww7 userProfileProvider;
    public final ww7 sessionCookieProvider;
    public final ww7 embeddedTemplateProvider;
    public final ww7 adsPreferencesProvider;
    public final ww7 adsErrorProvider;
    public final ww7 defaultInstanceProvider;
    public final ww7 editorialErrorProvider;
    public final ww7 editorialFileProvider;
    public final ww7 editorialConfigProvider;
    public final ww7 audioPlayerRepositoryProvider;
    public final ww7 audioNavigationProvider;
    public final ww7 audioErrorMapperProvider;
    public final ww7 accountNavigatorProvider;
    public final ww7 updateCheckerProvider;
    public final ww7 migrationProvider;
    public final ww7 editorialApiProvider;
    public final ww7 analyticsConfigProvider;
    public final ww7 adsUserProvider;
    public final ww7 debugManagerProvider;
    public final Provider<ConfManager<Configuration>> confManagerProvider;
    public final Provider<Bus> busProvider;
    public final Provider applicationScopeProvider;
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

    public AppComponent(AppModule appModule, AppVisibilityModule appVisibilityModule, ForcedUpdateModule forcedUpdateModule, ParserModule parserModule, CookieModule cookieModule, AssetModule assetModule, CacheModule cacheModule, ConfModule confModule, ConfNetworkModule confNetworkModule, LegacyModule legacyModule, SettingsModule settingsModule, ErrorModule errorModule, AdvertisingIdModule advertisingIdModule, SubscriptionServiceModule subscriptionServiceModule, UserServiceModule userServiceModule, ServiceNetworkModule serviceNetworkModule, ConfigurationModule configurationModule, AccountModule accountModule, AnalyticsModule analyticsModule, CappingModule cappingModule, EmbeddedContentModule embeddedContentModule, EmbeddedContentServiceModule embeddedContentServiceModule, CmpModule cmpModule, MessagingModule messagingModule, BrowserModule browserModule, LmmPurchaselyModule lmmPurchaselyModule, NetworkModule networkModule, LmmEditorialModule lmmEditorialModule, AppVersionTrackingModule appVersionTrackingModule, MigrationModule migrationModule, AudioPlayerModule audioPlayerModule, StreamFilterModule streamFilterModule, GoogleAdsModule googleAdsModule, UserInterceptorModule userInterceptorModule, DeviceStorageModule deviceStorageModule, NavigationModule navigationModule, DebugModule debugModule, MorningApplication application) {
        this.application = application;
        ContextHolder contextHolder = new ContextHolder(application);
        // This is the context-backed factory that most module factories below take as their first
        // input. It is built from the application through ContextHolder, and unlike most providers
        // here it is stored without going through bv2.a.
        this.httpClient = new ModuleFactory(appModule, contextHolder, 14);
        // Every later local named contextProviderLocal… is an alias of this field holding the same
        // reference. Replacing the field would not update the aliases already taken.
        this.contextProvider = bv2.a(new SingleFactory(appModule, this.httpClient, 0));
        deviceStorage = bv2.a(new ArgFactory(deviceStorageModule, this.httpClient, 5));
        this.clockProvider = bv2.a(new ConstFactory(appModule, 22));
        SharedFactory sharedFactory = new SharedFactory(this.httpClient, deviceStorage, this.clockProvider, 3);
        this.cookieJarProvider = bv2.a(new ProvidesFactory(appModule, sharedFactory, 14));
        networkProvider = bv2.a(new ValueFactory(networkModule, deviceStorage, 17));
        // This is stored as the raw ValueFactory, without bv2.a, and is passed unwrapped to the
        // interceptor, service network, settings, CMP config, navigator, analytics, router and
        // debug factories.
        this.debugProvider = new ValueFactory(debugModule, deviceStorage, 8);
        this.visibilityHelperProvider = bv2.a(new IndexedModuleFactory(20, appModule));
        // This needs visibilityHelperProvider from the line above. It is stored unwrapped, and
        // then shared by the interceptor, service network, analytics, forced update, version
        // tracking and debug bindings.
        this.visibilityTracker = new SharedFactory(this.httpClient, deviceStorage, this.visibilityHelperProvider, 1);
        ww7 contextProviderLocal = this.contextProvider;
        QuadFactory quadFactory = new QuadFactory(contextProviderLocal, networkProvider, this.debugProvider, this.visibilityTracker, 17);
        this.userInterceptorProvider = bv2.a(new InterceptorFactory(userInterceptorModule, quadFactory));
        ww7 cacheWarmerLocal = bv2.a(new ArgFactory(cacheModule, this.httpClient, 3));
        this.cacheProvider = bv2.a(new ValueFactory(cacheModule, cacheWarmerLocal, 6));
        ww7 contextProviderLocal1 = this.contextProvider;
        QuintFactory quintFactory = new QuintFactory(networkProvider, this.debugProvider, contextProviderLocal1, this.visibilityTracker, 7);
        ww7 serviceNetworkLocal = bv2.a(new LazyInstance(serviceNetworkModule, quintFactory, 9));
        // This layers userInterceptorProvider over serviceNetworkLocal. Because the conf network,
        // user API, CMP network and editorial API all take serviceNetworkProvider, they all pass
        // through the interceptor.
        this.serviceNetworkProvider = bv2.a(new TripleFactory(serviceNetworkModule, serviceNetworkLocal, this.userInterceptorProvider, 5));
        ww7 contextProviderLocal2 = this.contextProvider;
        SextFactory sextFactory = new SextFactory(this.cacheProvider, this.serviceNetworkProvider, this.userInterceptorProvider, contextProviderLocal2, 5);
        this.confNetworkProvider = bv2.a(new TransformFactory(confNetworkModule, sextFactory, 10));
        okHttpProvider = bv2.a(new ObservableFactory(1, networkModule));
        retrofitProvider = bv2.a(new FileRefFactory(1, networkModule));
        // This needs okHttpProvider and retrofitProvider from the two lines above. The same pair
        // is later reused for the embedded content, CMP and editorial API clients.
        confServiceProvider = bv2.a(new CombineFactory(confNetworkModule, this.confNetworkProvider, okHttpProvider, retrofitProvider, 10));
        this.lazyHolder = new ValueFactory();
        // The analytics input reads lazyHolder while its delegate is still unset. Only the holder
        // reference is captured here.
        ArrayCache arrayCache = new ArrayCache(28, this.contextProvider, this.lazyHolder);
        analyticsProvider = bv2.a(new ModuleFactory(analyticsModule, arrayCache, 7));
        // The error handler depends on analytics and on lazyHolder. Nearly every repository and
        // service below takes it, so it has to exist before the configuration sources.
        this.errorHandlerProvider = bv2.a(new SharedFactory(errorModule, this.httpClient, this.lazyHolder, analyticsProvider, 4));
        this.settingsProvider = bv2.a(new OptionalFactory(confNetworkModule, confServiceProvider, this.errorHandlerProvider, 2));
        parserProvider = bv2.a(new ObservableFactory(7, parserModule));
        ListFactory listFactory = new ListFactory(parserProvider, 9);
        assetProvider = bv2.a(new BindingFactory(confModule, listFactory, 8));
        this.cookieProvider = bv2.a(new CombineFactory(confModule, this.settingsProvider, assetProvider, this.errorHandlerProvider, 9));
        ArgFactory argFactory = new ArgFactory(this.httpClient, 4);
        this.configurationProvider = bv2.a(new TransformFactory(confModule, argFactory, 9));
        subscriptionProvider = bv2.a(new CombineFactory(confModule, this.configurationProvider, parserProvider, this.errorHandlerProvider, 8));
        ww7 assetLocal = bv2.a(new ArgFactory(assetModule, this.httpClient, 2));
        ListFactory listFactory2 = new ListFactory(assetLocal, 5);
        ww7 assetLocal2 = bv2.a(new ModuleFactory(assetModule, listFactory2, 18));
        accountProvider = bv2.a(new CombineFactory(confModule, assetLocal2, assetProvider, this.errorHandlerProvider, 7));
        ww7 advertisingLocal = bv2.a(new ValueFactory(confModule, deviceStorage, 7));
        ww7 contextProviderLocal3 = this.contextProvider;
        advertisingIdProvider = bv2.a(new SharedFactory(confModule, this.httpClient, advertisingLocal, contextProviderLocal3, 2));
        PairFactory pairFactory = new PairFactory(deviceStorage, this.visibilityTracker, 8);
        // This gathers the cookie, subscription, account and advertising-id sources, the
        // storage/visibility pair and the error handler. Each of these must be built above this
        // line.
        MultiSourceFactory confSources = new MultiSourceFactory(this.cookieProvider, subscriptionProvider, accountProvider, advertisingIdProvider, pairFactory, this.errorHandlerProvider, 7);
        confSourcesProvider = bv2.a(new BindingFactory(confModule, confSources, 9));
        // The configuration storage uses the same sources and advertising id as the manager. Both
        // end up inside confManagerLocal.
        ww7 confStorageLocal = bv2.a(new SextFactory(confModule, confSourcesProvider, advertisingIdProvider, deviceStorage, this.errorHandlerProvider, 3));
        // This is the same reference as this.lazyHolder, not a copy. The null check and the
        // assignment below act on the object every earlier factory already holds.
        ValueFactory confManagerDelegate = this.lazyHolder;
        // This combines the configuration sources, the storage built from them and the advertising
        // id. It is the target of the delegate binding below and is not stored anywhere else.
        // The manager is built as ConfModule gives it: its repository reads the configuration URL
        // through the configuration client (over the HTTP cache) and keeps the last good copy in
        // the cache file, with the bundled assets as the first fallback.
        // Its refresh on a return to the foreground goes through ConfigUpdater, which keeps its
        // records in the app's preferences.
        ww7 confManagerLocal = bv2.a((Provider<ConfManager<Configuration>>) () -> {
            ConfigurationRepository<Configuration> repository = confModule.provideConfigurationRepository(
                        confNetworkModule.provideConfigurationHttpClient((OkHttpClient) okHttpProvider.get(), (Cache) cacheWarmerLocal.get()),
                        confNetworkModule.provideConfigurationUrl((Context) this.contextProvider.get()),
                        cacheModule.provideConfigurationCacheFile((Context) this.contextProvider.get()),
                        (AssetManager) assetLocal.get(),
                        confModule.provideConfigurationAdapter((Moshi) parserProvider.get()));
            ConfManager<Configuration> manager = confModule.provideConfManager(repository, confModule.provideDefaultConfiguration());
            AppResources resources = (AppResources) this.errorHandlerProvider.get();
            manager.setUpdater(new ConfigUpdater(new RemoteConfigSource(repository, resources), new ConfigCache(),
                    new DefaultStorageService((SharedPreferences) deviceStorage.get(), "fr.torralio.app"), resources));
            return manager;
        });
        // The configuration manager delegate may only be bound once
        if (confManagerDelegate.delegate != null) {
            // Construction stops here if a delegate is already present. "throw null" raises a
            // NullPointerException, so even if ErrorLogger.fail() returns, the constructor never
            // continues with a second binding.
            ErrorLogger.fail();
            throw null;
        }
        // From here every factory that captured lazyHolder earlier holds the very object whose
        // delegate is now confManagerLocal. confManagerLocal is kept in no field, so this holder
        // is the only route to it, and confManager() and legacyComponent() read it through
        // lazyHolder.get().
        confManagerDelegate.delegate = confManagerLocal;
        // The screens ask for the conf manager by its own name: the same holder.
        this.confManagerProvider = this.lazyHolder;
        ww7 contextProviderLocal4 = this.contextProvider;
        ListFactory contextListFactory = new ListFactory(contextProviderLocal4, 7);
        SettingsSourceFactory settingsSourceFactory = new SettingsSourceFactory(this.lazyHolder, contextListFactory);
        // This is kept as a LazyInstance without bv2.a. It is used by the user manager,
        // credentials, login, account, subscription, status and profile bindings.
        settingsSource = new LazyInstance(settingsModule, settingsSourceFactory, 14);
        userDataParserProvider = bv2.a(new ListFactory(userServiceModule, parserProvider, 14));
        userStorageProvider = bv2.a(new ArgFactory(userServiceModule, this.httpClient, 10));
        appDefaultsProvider = bv2.a(new ConstFactory(appModule, 20));
        userCacheProvider = bv2.a(new CombineFactory(userServiceModule, userStorageProvider, appDefaultsProvider, this.errorHandlerProvider, 22));
        legacyUserProvider = bv2.a(new CombineFactory(legacyModule, userCacheProvider, this.errorHandlerProvider, parserProvider, 15));
        // The user repository depends on legacyUserProvider, which reads userCacheProvider. So the
        // user cache and legacy user chain must come before it.
        userRepositoryProvider = bv2.a(new CombineFactory(userServiceModule, deviceStorage, userDataParserProvider, legacyUserProvider, 27));
        userManagerProvider = bv2.a(new CombineFactory(userServiceModule, settingsSource, userRepositoryProvider, analyticsProvider, 24));
        // The user service keeps the account and the last receipt check in the device storage.
        userInfoServiceProvider = bv2.a((Provider<UserInfoService>) () -> new UserInfoServiceImpl((SharedPreferences) deviceStorage.get(), confManagerProvider.get()));
        ValueFactory confValueFactory = new ValueFactory(this.lazyHolder, 23);
        ww7 confValueLocal = bv2.a(new ModuleFactory(appModule, confValueFactory, 15));
        ListFactory confListFactory = new ListFactory(confValueLocal, 16);
        featureFlagsProvider = bv2.a(new ProvidesFactory(appModule, confListFactory, 16));
        dispatcherProvider = bv2.a(new IndexedModuleFactory(22, appModule));
        // App metadata already needs userInfoServiceProvider and the interceptor. Configuration,
        // link handling, startup and initialisation all build on it.
        appMetadataProvider = bv2.a(new ServiceFactory(appModule, this.httpClient, userInfoServiceProvider, this.userInterceptorProvider, this.errorHandlerProvider, 0));
        localConfProvider = bv2.a(new ComposedFactory(7, this.httpClient, parserProvider, false));
        cookieStoreProvider = bv2.a(new CookieStoreFactory(cookieModule));
        serviceHeadersFactory = new FileRefFactory(26, serviceNetworkModule);
        httpClientBuilderProvider = bv2.a(new QuadFactory(appModule, this.httpClient, cookieStoreProvider, serviceHeadersFactory, this.serviceNetworkProvider, 4));
        ww7 apiServiceLocal = bv2.a(new PairFactory(appModule, httpClientBuilderProvider, parserProvider, 0));
        // The configuration manager takes lazyHolder directly as well as local configuration and
        // the API service, so it reads the conf manager through the holder.
        configurationManagerProvider = bv2.a(new SextFactory(configurationModule, localConfProvider, apiServiceLocal, this.lazyHolder, userInfoServiceProvider, 4));
        ww7 contextProviderLocal5 = this.contextProvider;
        ValueFactory contextValueFactory = new ValueFactory(contextProviderLocal5, 18);
        SwitchFactory navigationSwitch = new SwitchFactory(navigationModule, contextValueFactory, 18);
        QuadFactory routeQuadFactory = new QuadFactory(this.httpClient, this.errorHandlerProvider, navigationSwitch, featureFlagsProvider, 23);
        routeControllerProvider = bv2.a(new ModuleSwitchFactory(navigationModule, routeQuadFactory, 27));
        ValueFactory confFeaturesValue = new ValueFactory(this.lazyHolder, 16);
        confFeaturesProvider = bv2.a(new ProvidesFactory(appModule, confFeaturesValue, 15));
        ww7 contextProviderLocal6 = this.contextProvider;
        PairFactory userContextPair = new PairFactory(contextProviderLocal6, userInfoServiceProvider, 6);
        userContextProvider = bv2.a(new ProvidesFactory(appModule, userContextPair, 13));
        appLaunchProvider = bv2.a(() -> appLaunchInfoHelper());
        resourcesFactory = new SingleFactory(this.httpClient);
        ww7 contextProviderLocal7 = this.contextProvider;
        contextServiceProvider = bv2.a(new ListFactory(contextProviderLocal7, 0));
        embeddedConfProvider = bv2.a(new ValueFactory(embeddedContentModule, this.lazyHolder, 10));
        CombineFactory embeddedSourceFactory = new CombineFactory(this.serviceNetworkProvider, userInfoServiceProvider, cookieStoreProvider, 18);
        TransformFactory embeddedTransform = new TransformFactory(embeddedContentModule, embeddedSourceFactory, 29);
        EmbeddedContentFactory embeddedNetworkFactory = new EmbeddedContentFactory(embeddedContentModule, embeddedTransform, okHttpProvider, retrofitProvider, 11);
        ww7 errorHandler = this.errorHandlerProvider;
        ComposedFactory embeddedRemoteFactory = new ComposedFactory(embeddedContentModule, embeddedNetworkFactory, errorHandler);
        ModuleFactory contextFactory = this.httpClient;
        ArgFactory embeddedCacheArg = new ArgFactory(embeddedContentModule, contextFactory, 6);
        ArrayCache embeddedCache = new ArrayCache(embeddedContentModule, embeddedCacheArg, errorHandler);
        ArgFactory embeddedAssetArg = new ArgFactory(embeddedContentModule, contextFactory, 7);
        DualFactory embeddedAssetFactory = new DualFactory(embeddedContentModule, embeddedAssetArg, errorHandler, 19);
        QuadFactory embeddedSources = new QuadFactory(embeddedContentModule, embeddedRemoteFactory, embeddedCache, embeddedAssetFactory, errorHandler, 13);
        embeddedContentProvider = bv2.a(new EmbeddedContentFactory(embeddedContentModule, embeddedConfProvider, embeddedSources, errorHandler, 10));
        CombineFactory embeddedServiceSource = new CombineFactory(embeddedContentServiceModule, embeddedContentProvider, parserProvider, this.errorHandlerProvider, 12);
        ChainFactory embeddedServiceChain = new ChainFactory(11, embeddedServiceSource);
        embeddedContentServiceProvider = bv2.a(new ChainFactory(3, embeddedContentServiceModule, embeddedServiceChain));
        ww7 contextProviderLocal8 = this.contextProvider;
        ModuleFactory contextFactory1 = this.httpClient;
        // These settings dependencies include embeddedContentServiceProvider. The whole embedded
        // content block above must therefore be built before settingsRepositoryProvider.
        OctupleFactory settingsDeps = new OctupleFactory(contextFactory1, this.lazyHolder, contextProviderLocal8, dispatcherProvider, appLaunchProvider, this.debugProvider, userInfoServiceProvider, embeddedContentServiceProvider, 0);
        LazyInstance settingsDepsInstance = new LazyInstance(settingsModule, settingsDeps, 12);
        TrioFactory settingsTrio = new TrioFactory(deviceStorage, settingsDepsInstance, this.clockProvider, 12);
        settingsRepositoryProvider = bv2.a(new SettingsFactory(settingsModule, contextFactory1, settingsTrio, 10));
        ww7 contextProviderLocal9 = this.contextProvider;
        HexFactory cmpConfigFactory = new HexFactory(this.lazyHolder, analyticsProvider, dispatcherProvider, this.debugProvider, settingsRepositoryProvider, contextProviderLocal9, 1);
        cmpConfigProvider = bv2.a(new BindingFactory(cmpModule, cmpConfigFactory, 4));
        ww7 cmpStorageLocal = bv2.a(new PairFactory(cmpModule, cmpConfigProvider, deviceStorage, 1));
        cmpServiceProvider = bv2.a(new CombineFactory(cmpModule, this.clockProvider, cmpConfigProvider, cmpStorageLocal, 2));
        // This needs configurationManagerProvider and appMetadataProvider, and is kept unwrapped
        // for the messaging center below.
        configurationFactory = new OptionalFactory(appModule, configurationManagerProvider, appMetadataProvider, 0);
        appScopeProvider = bv2.a(new IndexedModuleFactory(21, appModule));
        this.applicationScopeProvider = appScopeProvider;
        ModuleFactory contextFactory2 = this.httpClient;
        SingleFactory messagingContext = new SingleFactory(messagingModule, contextFactory2, 1);
        messagingCenterProvider = bv2.a(new PentaFactory(messagingModule, configurationFactory, appScopeProvider, contextFactory2, configurationManagerProvider, messagingContext));
        ValueFactory messagingValue = new ValueFactory(messagingCenterProvider, 5);
        // Messaging pairs the messaging center with cmpServiceProvider, so the CMP service has to
        // be built before it.
        BiFactory messagingPair = new BiFactory(8, messagingValue, cmpServiceProvider);
        messagingProvider = bv2.a(new ModuleSwitchFactory(messagingModule, messagingPair, 23));
        // The screens ask for the messaging binding as their messaging helper.
        this.messagingHelperProvider = messagingProvider;
        notificationProvider = bv2.a(new TripleFactory(messagingModule, messagingProvider, resourcesFactory, 3));
        ww7 contextProviderLocal10 = this.contextProvider;
        // The tracker factory needs notificationProvider, which depends on messaging and therefore
        // on the CMP service. That fixes the order of the CMP, messaging and analytics-tracker
        // blocks.
        TrackerFactory trackerFactory = new TrackerFactory(this.httpClient, this.lazyHolder, analyticsProvider, contextProviderLocal10, cmpServiceProvider, notificationProvider, contextServiceProvider, 2);
        analyticsTrackersProvider = bv2.a(new ProvidesFactory(analyticsModule, trackerFactory, 9));
        // The navigator takes eleven inputs, including the route controller, app launch, feature
        // flags and analytics trackers. Everything that routes later (link handler, CMP,
        // Purchasely, forced update, ads, settings, audio, account) depends on this line.
        NavigatorFactory navigatorFactory = new NavigatorFactory(this.httpClient, routeControllerProvider, userInfoServiceProvider, confFeaturesProvider, appLaunchProvider, featureFlagsProvider, this.debugProvider, this.lazyHolder, resourcesFactory, contextServiceProvider, analyticsTrackersProvider);
        navigatorProvider = bv2.a(new ModuleSwitchFactory(navigationModule, navigatorFactory, 26));
        appLinkHandlerProvider = bv2.a(new CompositeFactory(appModule, this.httpClient, configurationManagerProvider, appMetadataProvider, navigatorProvider));
        analyticsConsentProvider = bv2.a(new ScopedFactory(analyticsModule, deviceStorage, cmpServiceProvider, 0));
        analyticsPreferencesProvider = bv2.a(new TripleFactory(analyticsModule, deviceStorage, cmpServiceProvider, 0));
        // The editorial source depends on the link handler and on both analytics consent and
        // preferences. Those three bindings must precede it.
        EditorialDepsFactory editorialDeps = new EditorialDepsFactory(this.lazyHolder, userInfoServiceProvider, dispatcherProvider, appMetadataProvider, configurationManagerProvider, appLinkHandlerProvider, parserProvider, this.errorHandlerProvider, this.debugProvider, settingsRepositoryProvider, analyticsConsentProvider, analyticsPreferencesProvider);
        editorialSourceFactory = new SwitchFactory(lmmEditorialModule, editorialDeps, 5);
        ww7 subscriptionStoreLocal = bv2.a(new SingleFactory(subscriptionServiceModule, this.httpClient, 3));
        subscriptionStorageProvider = bv2.a(new ListFactory(subscriptionServiceModule, subscriptionStoreLocal, 12));
        ww7 contextProviderLocal11 = this.contextProvider;
        OptionalFactory cmpContextFactory = new OptionalFactory(contextProviderLocal11, cmpServiceProvider, 1);
        AssemblyFactory subscriptionSettingsDeps = new AssemblyFactory(this.httpClient, this.lazyHolder, cmpContextFactory, 5);
        subscriptionSettingsFactory = new SettingsBindingFactory(settingsModule, subscriptionSettingsDeps, 17);
        // The subscription service reads subscriptionSettingsFactory, which is unwrapped and built
        // from lazyHolder and the CMP-aware context.
        subscriptionServiceProvider = bv2.a(() -> subscriptionServiceModule.provideSubscriptionService((SubscriptionPurchaseManager) ((AppComponent) this).transactionServiceProvider.get()));
        advertisingIdServiceProvider = bv2.a(new ArgFactory(advertisingIdModule, this.httpClient, 0));
        ww7 contextProviderLocal12 = this.contextProvider;
        ModuleFactory contextFactory3 = this.httpClient;
        appDependenciesFactory = new AppDependenciesFactory(contextFactory3, networkProvider, contextProviderLocal12, this.cookieJarProvider, settingsRepositoryProvider, userInfoServiceProvider, subscriptionServiceProvider, advertisingIdServiceProvider, this.lazyHolder, cmpServiceProvider, analyticsConsentProvider, analyticsPreferencesProvider, this.debugProvider, this.visibilityTracker);
        ModuleSwitchFactory appDependenciesSwitch = new ModuleSwitchFactory(8, appDependenciesFactory);
        SwitchFactory editorialAppDeps = new SwitchFactory(lmmEditorialModule, appDependenciesSwitch, 6);
        editorialDependenciesFactory = new BindingFactory(28, editorialAppDeps);
        userAccountStoreProvider = bv2.a(new SharedFactory(userServiceModule, parserProvider, contextFactory3, this.errorHandlerProvider));
        ww7 userApiLocal = bv2.a(new ServiceFactory(serviceNetworkModule, this.httpClient, cookieStoreProvider, serviceHeadersFactory, this.serviceNetworkProvider, 3));
        userApiProvider = bv2.a(new ScopedFactory(serviceNetworkModule, userApiLocal, parserProvider, 2));
        ww7 userRemoteLocal = bv2.a(new SextFactory(userServiceModule, parserProvider, settingsSource, userApiProvider, this.errorHandlerProvider, 6));
        ww7 userAccountLocal = bv2.a(new CombineFactory(userServiceModule, userAccountStoreProvider, userRemoteLocal, userInfoServiceProvider, 23));
        userAccountProvider = bv2.a(new ValueFactory(userServiceModule, userAccountLocal, 20));
        userErrorProvider = bv2.a(new ValueFactory(userServiceModule, this.errorHandlerProvider, 21));
        audioPlayerConfigProvider = bv2.a(new IndexedModuleFactory(25, audioPlayerModule));
        OptionalFactory audioParserFactory = new OptionalFactory(audioPlayerConfigProvider, parserProvider, 3);
        ModuleSwitchFactory audioEditorialFactory = new ModuleSwitchFactory(lmmEditorialModule, audioParserFactory, 11);
        MultiSourceFactory editorialSources = new MultiSourceFactory(editorialSourceFactory, editorialDependenciesFactory, userAccountProvider, userErrorProvider, audioEditorialFactory, settingsRepositoryProvider, 17);
        editorialRepositoryProvider = bv2.a(new ModuleSwitchFactory(lmmEditorialModule, editorialSources, 14));
        appVersionProvider = bv2.a(new ConstFactory(appModule, 23));
        appStartupProvider = bv2.a(new CombineFactory(appModule, configurationManagerProvider, appMetadataProvider, appScopeProvider, 0));
        deviceInfoProvider = bv2.a(new ValueFactory(appModule, deviceStorage, 2));
        lifecycleObserverProvider = bv2.a(new BiFactory(appModule, this.httpClient, deviceStorage));
        storageCleanerProvider = bv2.a(new ListFactory(deviceStorage, 13));
        appPreferencesProvider = bv2.a(new ConstFactory(appModule, 21));
        ServiceFactory editorialCacheDeps = new ServiceFactory(this.httpClient, editorialSourceFactory, this.errorHandlerProvider, parserProvider, 2);
        editorialCacheProvider = bv2.a(new SwitchFactory(lmmEditorialModule, editorialCacheDeps, 7));
        cacheMigrationProvider = bv2.a(new CombineFactory(deviceStorage, appPreferencesProvider, editorialCacheProvider, 4));
        ww7 preferencesMigrationLocal = bv2.a(new CombineFactory(deviceStorage, appPreferencesProvider, parserProvider, 20));
        // The startup manager pairs the editorial cache migration with the preferences migration.
        // Both read deviceStorage and appPreferencesProvider.
        startupManagerProvider = bv2.a(new PairFactory(cacheMigrationProvider, preferencesMigrationLocal, 7));
        packageInfoProvider = bv2.a(new ArgFactory(appModule, this.httpClient, 1));
        // The initializer needs the startup manager, the configuration manager and app metadata,
        // so it sits after all three.
        appInitializerProvider = bv2.a(new SextFactory(appModule, appMetadataProvider, startupManagerProvider, configurationManagerProvider, deviceStorage, 0));
        ww7 contextProviderLocal13 = this.contextProvider;
        CombineFactory cappingSource = new CombineFactory(userInfoServiceProvider, this.lazyHolder, contextProviderLocal13, 16);
        cappingConfigProvider = bv2.a(new BindingFactory(cappingModule, cappingSource, 2));
        ListFactory cappingClientFactory = new ListFactory(cappingModule, httpClientBuilderProvider, 1);
        CappingFactory cappingFactory = new CappingFactory(cappingClientFactory, cappingConfigProvider, this.errorHandlerProvider, 24);
        TransformFactory cappingRepository = new TransformFactory(cappingModule, cappingFactory, 2);
        DualFactory cappingDeps = new DualFactory(8, cappingConfigProvider, cappingRepository);
        // The capping engine (hello / ping of the configuration's capping urls) follows the
        // activities: the application registers it at its start.
        cappingManagerProvider = bv2.a(new TransformFactory(cappingModule, cappingDeps, 1));
        ListFactory cmpNavigationSource = new ListFactory(navigatorProvider, 8);
        cmpNavigatorProvider = bv2.a(new TransformFactory(cmpModule, cmpNavigationSource, 5));
        cmpDisplayProvider = bv2.a(new CombineFactory(cmpModule, cmpServiceProvider, cmpConfigProvider, cmpNavigatorProvider, 1));
        CombineFactory cmpAnalyticsSource = new CombineFactory(appDependenciesFactory, analyticsConsentProvider, analyticsPreferencesProvider, 17);
        cmpAnalyticsProvider = bv2.a(new TransformFactory(cmpModule, cmpAnalyticsSource, 4));
        ValueFactory cmpNetworkValue = new ValueFactory(this.serviceNetworkProvider, 14);
        ww7 cmpNetworkLocal = bv2.a(new BindingFactory(cmpModule, cmpNetworkValue, 5));
        cmpApiProvider = bv2.a(new CombineFactory(cmpModule, cmpNetworkLocal, okHttpProvider, retrofitProvider, 3));
        cmpRepositoryProvider = bv2.a(new SextFactory(cmpModule, cmpConfigProvider, this.errorHandlerProvider, cmpApiProvider, parserProvider, 2));
        ValueFactory updateStorageValue = new ValueFactory(forcedUpdateModule, deviceStorage, 11);
        ChainFactory updateStorageChain = new ChainFactory(14, forcedUpdateModule, updateStorageValue);
        LinkFactory updateConfLink = new LinkFactory(this.lazyHolder, this.visibilityTracker, 0);
        ChainFactory updateConfChain = new ChainFactory(13, forcedUpdateModule, updateConfLink);
        // Forced update joins a storage chain and a configuration chain, and the second one reads
        // lazyHolder and the visibility tracker.
        forcedUpdateProvider = bv2.a(new DualFactory(forcedUpdateModule, updateStorageChain, updateConfChain, 24));
        ww7 cookieParserLocal = bv2.a(new ListFactory(cookieModule, parserProvider, 3));
        cookieStorageProvider = bv2.a(new PairFactory(cookieModule, deviceStorage, cookieParserLocal, 2));
        ww7 cookieSourceLocal = bv2.a(new CombineFactory(cookieModule, userStorageProvider, userCacheProvider, cookieStorageProvider, 11));
        cookieManagerProvider = bv2.a(new QuintFactory(cookieModule, cookieSourceLocal, cookieStorageProvider, cookieStoreProvider, this.errorHandlerProvider, 3));
        userCredentialsProvider = bv2.a(new QuintFactory(userServiceModule, userCacheProvider, settingsSource, legacyUserProvider, this.errorHandlerProvider, 11));
        userLoginProvider = bv2.a(new LoginFactory(userServiceModule, settingsSource, userApiProvider, cookieManagerProvider, this.errorHandlerProvider, this.debugProvider, 2));
        // The account service needs the user manager, credentials, repository and login, so it
        // comes after the whole user chain.
        accountServiceProvider = bv2.a(new AccountServiceFactory(userServiceModule, userManagerProvider, userCredentialsProvider, userRepositoryProvider, userLoginProvider, this.errorHandlerProvider, settingsSource, analyticsProvider, 1));
        this.accountManagerProvider = bv2.a(new CombineFactory(userServiceModule, settingsSource, accountServiceProvider, userRepositoryProvider, 26));
        this.subscriptionApiProvider = bv2.a(new QuintFactory(subscriptionServiceModule, settingsSource, userApiProvider, subscriptionSettingsFactory, this.errorHandlerProvider, 9));
        this.purchaselyConfigProvider = bv2.a(new OrdinalModuleFactory(21, lmmPurchaselyModule));
        receiptStoreProvider = bv2.a(new TripleFactory(subscriptionServiceModule, subscriptionStorageProvider, this.errorHandlerProvider, 6));
        this.purchaseServiceProvider = bv2.a(new HexFactory(subscriptionServiceModule, this.purchaselyConfigProvider, subscriptionSettingsFactory, subscriptionServiceProvider, receiptStoreProvider, subscriptionStorageProvider, this.errorHandlerProvider));
        userSubscriptionProvider = bv2.a(new UserServiceFactory(userServiceModule, this.subscriptionApiProvider, userManagerProvider, accountServiceProvider, userRepositoryProvider, this.purchaseServiceProvider, this.purchaselyConfigProvider, settingsSource, this.errorHandlerProvider));
        this.userStatusProvider = bv2.a(new SextFactory(userServiceModule, settingsSource, userManagerProvider, userRepositoryProvider, userSubscriptionProvider, 7));
        ww7 contextProviderLocal14 = this.contextProvider;
        CombineFactory purchaselyConfSource = new CombineFactory(this.lazyHolder, contextProviderLocal14, settingsRepositoryProvider, 19);
        purchaselyConfigurationProvider = bv2.a(new SwitchFactory(lmmPurchaselyModule, purchaselyConfSource, 8));
        ListFactory purchaselyNavigationSource = new ListFactory(navigatorProvider, 10);
        this.purchaselyNavigatorProvider = bv2.a(new ModuleSwitchFactory(lmmPurchaselyModule, purchaselyNavigationSource, 15));
        this.purchaseManagerProvider = bv2.a(new AccountServiceFactory(subscriptionServiceModule, this.purchaselyConfigProvider, settingsSource, this.purchaseServiceProvider, userSubscriptionProvider, userManagerProvider, this.errorHandlerProvider, analyticsProvider, 0));
        ArgFactory accountStoreArg = new ArgFactory(this.httpClient, 9);
        accountStoreProvider = bv2.a(() -> accountModule.provideAccountStore((UserInfoServiceImpl) userInfoServiceProvider.get()));
        EditorialModuleFactory editorialModuleFactory = new EditorialModuleFactory(lmmEditorialModule);
        CompositeFactory editorialPreferencesDeps = new CompositeFactory(deviceStorage, this.clockProvider, editorialSourceFactory, editorialModuleFactory, 24);
        this.editorialPreferencesProvider = bv2.a(new SwitchFactory(lmmEditorialModule, editorialPreferencesDeps, 2));
        QuintFactory editorialAnalyticsDeps = new QuintFactory(editorialSourceFactory, this.editorialPreferencesProvider, deviceStorage, parserProvider, 5);
        this.editorialAnalyticsProvider = bv2.a(new ModuleFactory(analyticsModule, editorialAnalyticsDeps, 8));
        ww7 contextProviderLocal15 = this.contextProvider;
        // These sixteen analytics inputs include the editorial analytics and trackers built just
        // above. Embedded analytics and the Purchasely manager follow from this.
        AnalyticsDependenciesFactory analyticsDeps = new AnalyticsDependenciesFactory(this.httpClient, this.lazyHolder, userInfoServiceProvider, contextProviderLocal15, this.cookieJarProvider, this.debugProvider, cmpServiceProvider, networkProvider, accountStoreProvider, settingsRepositoryProvider, advertisingIdServiceProvider, this.editorialAnalyticsProvider, analyticsTrackersProvider, analyticsConsentProvider, analyticsPreferencesProvider, this.visibilityTracker);
        analyticsDataProvider = bv2.a(new ProvidesFactory(analyticsModule, analyticsDeps, 6));
        QuintFactory embeddedAnalyticsDeps = new QuintFactory(embeddedContentProvider, parserProvider, this.errorHandlerProvider, analyticsDataProvider, 0);
        embeddedAnalyticsProvider = bv2.a(new ProvidesFactory(analyticsModule, embeddedAnalyticsDeps, 7));
        OctupleFactory purchaselyDeps = new OctupleFactory(this.httpClient, purchaselyConfigurationProvider, this.purchaselyNavigatorProvider, userInfoServiceProvider, this.purchaseManagerProvider, this.clockProvider, embeddedAnalyticsProvider, this.errorHandlerProvider, 1);
        // The Purchasely manager follows the configuration's third_parties.purchasely (SDK started
        // or closed); the store purchases of its paywall are made from the paywall's screen.
        AppComponent purchaselyGraph = this;
        purchaselyManagerProvider = bv2.a((Provider<PurchaselyManager>) () -> new PurchaselyManager((Context) contextProvider.get(),
                new ConfigurationProvider(confManagerProvider.get()), new NavigatorHolder((ExternalNavigator) navigatorProvider.get()),
                userInfoServiceProvider.get(),
                new NotificationService(purchaselyGraph.transactionServiceProvider.get(), (AppResources) errorHandlerProvider.get(), () -> {
                    PurchaselyHost host = ((PurchaselyManager) purchaselyGraph.purchaselyManagerProvider.get()).getHost();
                    return host instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) host).getActivity() : null;
                }),
                new DebugService(), new CmpConsentStore((SharedPreferences) deviceStorage.get()), (AppResources) errorHandlerProvider.get()));
        TripleFactory updateNavigationDeps = new TripleFactory(this.lazyHolder, navigatorProvider);
        this.updateNavigatorProvider = bv2.a(new LinkedFactory(forcedUpdateModule, updateNavigationDeps, 7));
        // This is kept unwrapped and consumed by the router below together with
        // forcedUpdateProvider.
        forcedUpdateFlowFactory = new PairFactory(this.updateNavigatorProvider, forcedUpdateProvider, 4);
        ww7 contextProviderLocal16 = this.contextProvider;
        // The Google Ads settings of the configuration, with the consent they depend on.
        AppComponent adsGraph = this;
        this.adsConfigProvider = bv2.a((Provider<AdsConfigSource>) () -> new AdsConfigurationProvider(confManagerProvider.get(), userInfoServiceProvider.get(),
                (AppVisibilityHelper) adsGraph.appVisibilityHelperProvider.get(), new DefaultConsentProvider((CmpService) cmpServiceProvider.get()), (AppResources) errorHandlerProvider.get(), (DeviceInfo) deviceInfoProvider.get()));
        ValueFactory adsLifecycleValue = new ValueFactory(lifecycleObserverProvider, 12);
        LinkedFactory adsLifecycleFactory = new LinkedFactory(googleAdsModule, adsLifecycleValue, 12);
        ArrayCache adsManagerDeps = new ArrayCache(25, this.adsConfigProvider, adsLifecycleFactory);
        this.adsManagerProvider = bv2.a(new ChainFactory(20, googleAdsModule, adsManagerDeps));
        CombineFactory editorialNavigationDeps = new CombineFactory(navigatorProvider, this.lazyHolder, cmpDisplayProvider, 14);
        editorialNavigationFactory = new ModuleSwitchFactory(lmmEditorialModule, editorialNavigationDeps, 12);
        adLoaderProvider = bv2.a(new SharedFactory(googleAdsModule, this.httpClient, this.errorHandlerProvider, this.adsConfigProvider, 5));
        ServiceFactory adFactoryDeps = new ServiceFactory(this.httpClient, adLoaderProvider, this.adsConfigProvider, this.errorHandlerProvider, 1);
        this.adFactoryProvider = bv2.a(new ChainFactory(18, googleAdsModule, adFactoryDeps));
        // The router comes last among the app-level bindings. It consumes forced update, the CMP
        // display, the ads manager, the navigator, messaging, account and user status, editorial
        // navigation, Purchasely, the route controller, the ad factory and debug.
        DependencyGraphFactory routerDeps = new DependencyGraphFactory(this.lazyHolder, forcedUpdateProvider, forcedUpdateFlowFactory, deviceStorage, cmpDisplayProvider, this.adsManagerProvider, navigatorProvider, messagingProvider, this.accountManagerProvider, this.userStatusProvider, editorialNavigationFactory, purchaselyManagerProvider, routeControllerProvider, this.adFactoryProvider, this.debugProvider);
        this.appRouterProvider = bv2.a(new ModuleFactory(appModule, routerDeps, 13));
        cmpStateProvider = bv2.a(new ListFactory(cmpModule, cmpServiceProvider, 2));
        ValueFactory settingsAppDeps = new ValueFactory(appDependenciesFactory, 15);
        settingsDependenciesProvider = bv2.a(new SettingsBindingFactory(settingsModule, settingsAppDeps, 15));
        QuintFactory settingsNavigationDeps = new QuintFactory(navigatorProvider, this.lazyHolder, cmpDisplayProvider, userInfoServiceProvider, 8);
        settingsNavigatorProvider = bv2.a(new SettingsBindingFactory(settingsModule, settingsNavigationDeps, 16));
        ListFactory settingsStateSource = new ListFactory(settingsRepositoryProvider, 11);
        settingsStateProvider = bv2.a(new LazyInstance(settingsModule, settingsStateSource, 13));
        appVersionTrackerProvider = bv2.a(new ScopedFactory(appVersionTrackingModule, this.visibilityTracker, deviceStorage, 1));
        // App visibility depends on the lifecycle observer, analytics, version tracking and the
        // route controller, so it is wired late.
        ww7 visibilityLocal = bv2.a(new QuintFactory(lifecycleObserverProvider, analyticsProvider, appVersionTrackerProvider, routeControllerProvider, 1));
        appVisibilityHelperProvider = bv2.a(new ValueFactory(appVisibilityModule, visibilityLocal, 3));
        timeSourceProvider = bv2.a(new IndexedModuleFactory(19, appModule));
        appInfoProvider = bv2.a(new IndexedModuleFactory(23, appModule));
        connectivityProvider = bv2.a(new ObservableFactory(0, networkModule));
        ww7 networkErrorLocal = bv2.a(new ValueFactory(userServiceModule, this.errorHandlerProvider, 22));
        networkMonitorProvider = bv2.a(new TripleFactory(networkModule, connectivityProvider, networkErrorLocal, 4));
        ww7 userProfileLocal = bv2.a(new CombineFactory(userServiceModule, settingsSource, userApiProvider, this.errorHandlerProvider, 25));
        userProfileProvider = bv2.a(new QuintFactory(userServiceModule, this.errorHandlerProvider, userProfileLocal, userInfoServiceProvider, analyticsProvider, 10));
        sessionCookieProvider = bv2.a(new QuintFactory(userInfoServiceProvider, this.lazyHolder, advertisingIdProvider, cookieManagerProvider, 2));
        embeddedTemplateProvider = bv2.a(new PairFactory(embeddedContentModule, embeddedContentProvider, this.lazyHolder, 3));
        LinkFactory adsPreferencesDeps = new LinkFactory(this.adsConfigProvider, deviceStorage, 1);
        adsPreferencesProvider = bv2.a(new ChainFactory(19, googleAdsModule, adsPreferencesDeps));
        PairFactory adsErrorDeps = new PairFactory(this.adsConfigProvider, this.errorHandlerProvider, 5);
        adsErrorProvider = bv2.a(new LinkedFactory(googleAdsModule, adsErrorDeps, 13));
        // This provider is built from the shared EmptyFactory.INSTANCE rather than from a module.
        defaultInstanceProvider = bv2.a(EmptyFactory.INSTANCE);
        ValueFactory editorialErrorDeps = new ValueFactory(this.errorHandlerProvider, 19);
        editorialErrorProvider = bv2.a(new ModuleSwitchFactory(lmmEditorialModule, editorialErrorDeps, 10));
        ww7 editorialFilesLocal = bv2.a(new OrdinalModuleFactory(19, lmmEditorialModule));
        PentaFactory editorialFileDeps = new PentaFactory(this.httpClient, editorialFilesLocal, parserProvider, this.errorHandlerProvider, this.clockProvider, 10);
        editorialFileProvider = bv2.a(new SwitchFactory(lmmEditorialModule, editorialFileDeps, 4));
        editorialConfigProvider = bv2.a(new OrdinalModuleFactory(20, lmmEditorialModule));
        QuintFactory audioRepositoryDeps = new QuintFactory(settingsRepositoryProvider, userInfoServiceProvider, this.userInterceptorProvider, deviceStorage, 6);
        audioPlayerRepositoryProvider = bv2.a(new ModuleFactory(audioPlayerModule, audioRepositoryDeps, 21));
        ValueFactory audioNavigationDeps = new ValueFactory(navigatorProvider, 13);
        audioNavigationProvider = bv2.a(new ProvidesFactory(audioPlayerModule, audioNavigationDeps, 23));
        ValueFactory audioErrorDeps = new ValueFactory(this.errorHandlerProvider, 4);
        audioErrorMapperProvider = bv2.a(new ProvidesFactory(audioPlayerModule, audioErrorDeps, 22));
        SextFactory accountNavigationDeps = new SextFactory(this.accountManagerProvider, this.userStatusProvider, navigatorProvider, routeControllerProvider, 1);
        accountNavigatorProvider = bv2.a(new ChainFactory(12, forcedUpdateModule, accountNavigationDeps));
        updateCheckerProvider = bv2.a(new ForcedUpdateFactory(forcedUpdateModule));
        CombineFactory migrationConfDeps = new CombineFactory(this.configurationProvider, assetProvider, this.errorHandlerProvider, 5);
        PentaFactory migrationDeps = new PentaFactory(this.httpClient, appVersionTrackerProvider, migrationConfDeps, advertisingIdProvider, deviceStorage, 14);
        migrationProvider = bv2.a(new ModuleSwitchFactory(migrationModule, migrationDeps, 24));
        ArgFactory editorialApiArg = new ArgFactory(lmmEditorialModule, this.httpClient, 8);
        SwitchFactory editorialApiSwitch = new SwitchFactory(lmmEditorialModule, editorialApiArg, 3);
        CompositeFactory editorialApiDeps = new CompositeFactory(editorialApiSwitch, this.serviceNetworkProvider, userInfoServiceProvider, cookieStoreProvider, 19);
        ModuleSwitchFactory editorialApiClient = new ModuleSwitchFactory(lmmEditorialModule, editorialApiDeps, 13);
        editorialApiProvider = bv2.a(new AssemblyFactory(lmmEditorialModule, editorialApiClient, okHttpProvider, retrofitProvider));
        ww7 analyticsConfLocal = bv2.a(new ValueFactory(this.lazyHolder, 0));
        analyticsConfigProvider = bv2.a(new ValueFactory(analyticsModule, analyticsConfLocal, 1));
        CombineFactory adsUserDeps = new CombineFactory(routeControllerProvider, this.accountManagerProvider, this.userStatusProvider, 13);
        adsUserProvider = bv2.a(new ChainFactory(17, googleAdsModule, adsUserDeps));
        // The debug manager reads fifteen inputs from across the graph, including embedded content
        // and its configuration, so it is built last.
        DependencyGraphFactory debugDeps = new DependencyGraphFactory(this.httpClient, this.lazyHolder, advertisingIdProvider, userInfoServiceProvider, accountServiceProvider, cookieManagerProvider, this.debugProvider, settingsRepositoryProvider, advertisingIdServiceProvider, networkProvider, this.errorHandlerProvider, deviceStorage, this.visibilityTracker, embeddedContentProvider, embeddedConfProvider);
        this.debugManagerProvider = bv2.a(() -> debugModule.provideDebugManager((Context) this.contextProvider.get()));
        this.busProvider = bv2.a(new ConstFactory(appModule, 24));

        // Bindings of the main screen and loading screen
        // The screens name the visibility helper by what they read of it: the app in the
        // foreground, and the visibility of its activities.
        this.foregroundTrackerProvider = appVisibilityHelperProvider;
        this.appVisibilityManagerProvider = appVisibilityHelperProvider;
        // The route controller follows the host activity's lifecycle (MainActivity attaches it).
        this.appLifecycleTrackerProvider = routeControllerProvider;
        // The navigator is the navigation controller of the screens.
        this.navigationControllerProvider = navigatorProvider;
        this.appsFlyerServiceProvider = bv2.a((Provider<AppsFlyerService>) () -> new AppsFlyerServiceImpl((Context) contextProvider.get(), confManagerProvider.get()));
        this.appLaunchSourceManagerProvider = bv2.a((Provider<AppLaunchSourceManager>) this::buildAppLaunchSourceManager);

        // Bindings of the startup rules
        forcedUpdateStoreProvider = forcedUpdateProvider;
        appUpdaterNavigatorProvider = this.updateNavigatorProvider;
        appUpdaterResourcesProvider = bv2.a((Provider<AppUpdaterResources>) forcedUpdateModule::provideAppUpdaterResources);
        // The account part's managers are read through the graph when the update screen asks.
        AppComponent graph = this;
        appUpdaterActivityCallbackProvider = bv2.a((Provider<AppUpdaterActivityCallback>) () -> forcedUpdateModule.provideAppUpdaterActivityCallback(graph.silentLoginManagerProvider.get(), graph.receiptCheckManagerProvider.get(), routeControllerProvider.get()));
        cmpHolderProvider = cmpDisplayProvider;
        // The rules follow the activities (MainActivity's resume reruns them) from their creation on.
        appWorkflowManagerProvider = bv2.a((Provider<com.torralio.morning.refonte.application.services.AppWorkflowManager>) () -> {
            com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl workflowManager = new com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl(
                    confManagerProvider.get(), forcedUpdateModule.provideForcedUpdateConfig(application, confManagerProvider.get()),
                    (ForcedUpdateHelper) forcedUpdateFlowFactory.get(),
                    new DefaultStorageService((SharedPreferences) deviceStorage.get(), "fr.torralio.app"),
                    cmpHolderProvider.get(), (NavigationController) navigatorProvider.get(), routeControllerProvider.get(),
                    messagingHelperProvider.get(), graph.silentLoginManagerProvider.get(), graph.receiptCheckManagerProvider.get(),
                    new GoogleAdsPrestitialService((AdsConfigSource) adsConfigProvider.get(), (SharedPreferences) deviceStorage.get()));
            application.registerActivityLifecycleCallbacks(workflowManager);
            // The rules' router holds the Purchasely manager (routerDeps): built with it.
            graph.purchaselyManagerProvider.get();
            return workflowManager;
        });
        workflowManagerProvider = appWorkflowManagerProvider;

        // Bindings of the edition screens
        ratingManagerProvider = bv2.a((Provider<com.torralio.morning.transversal.manager.RatingManager>) () -> new com.torralio.morning.transversal.manager.RatingManager((Context) contextProvider.get()));
        surveyManagerProvider = bv2.a((Provider<com.torralio.morning.transversal.manager.SurveyManager>) () -> new com.torralio.morning.transversal.manager.SurveyManager((Context) contextProvider.get()));
        // The edition feed named by the configuration, read with the app's HTTP client and JSON
        // mapper; the repository keeps what it last read.
        editionServiceProvider = bv2.a((Provider<EditionFeed>) () -> new EditionFeed(confManagerProvider.get(), (okhttp3.OkHttpClient) okHttpProvider.get(), (Moshi) parserProvider.get(), kotlinx.coroutines.Dispatchers.getIO()));
        editionRepositoryProvider = bv2.a((Provider<EditionRepository>) () -> new EditionRepository(editionServiceProvider.get()::load, busProvider.get()));
        // Subscribers download an edition's full archive, other readers its free one.
        editionFileManagerProvider = bv2.a((Provider<EditionFileManager>) () -> {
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
        editionDownloadManagerProvider = bv2.a((Provider<EditionDownloader>) () -> new EditionDownloader(editionFileManagerProvider.get(), busProvider.get()));
        editionCacheProvider = bv2.a((Provider<EditionCache>) () -> new EditionCache(confManagerProvider.get(), editionRepository(), editionFileManagerProvider.get()));
        selectionManagerProvider = bv2.a((Provider<SelectionManager>) () -> {
            // The classic stores: the finished selections count their read articles in the read items' database.
            Context context = (Context) contextProvider.get();
            DatabaseManager readItems = new DatabaseManager(new ReadItemsDatabaseHelper(context, "lmm", null));
            BrandedArticleManager branded = new BrandedArticleManager();
            // A Cache: the same stores, which the selection screen (EditionViewModel2) also writes directly.
            return new unnamed.Cache(new SelectionStore(context, new LmmReadItemsManager(busProvider.get(), new ReadItemsDatabaseReader(readItems), new ReadItemsDatabaseWriter(readItems), new ReadItemsDatabaseCleaner(readItems)), branded),
                    new PartialSelectionStore(context, LmmMapper.getInstance(), branded, (Moshi) parserProvider.get()));
        });
        // The store the article screens (AppEditorialModule) mark their read articles in.
        readingHistoryServiceProvider = bv2.a((Provider<ReadingHistoryService>) () -> new ReadingHistoryService(((Context) contextProvider.get()).getSharedPreferences("editorial", Context.MODE_PRIVATE)));
        debugSettingsServiceProvider = bv2.a((Provider<DebugSettingsService>) () -> new DebugSettingsService((Context) contextProvider.get()));

        // Bindings of the reading screens
        // The article pages' links and login / subscription invitations go through the navigator.
        editorialSchemeServiceProvider = bv2.a(() -> new EditorialSchemeServiceImpl((NavigationController) navigatorProvider.get(), confManagerProvider.get(), (AnalyticsTracker) analyticsProvider.get()));
        // What the application gives the editorial module (the pager and its article pages); its
        // client keeps the user's session cookie (favourites, pages for the signed-in user).
        editorialModuleProvider = bv2.a(() -> new AppEditorialModule(application, confManagerProvider.get(), (AnalyticsTracker) analyticsProvider.get(),
                editorialSchemeServiceProvider.get(), userInfoServiceProvider.get(), graph.userSettingsServiceProvider.get(),
                ((OkHttpClient) okHttpProvider.get()).newBuilder().cookieJar((okhttp3.CookieJar) cookieJarProvider.get()).build(),
                (Moshi) parserProvider.get(), (AppResources) errorHandlerProvider.get(), (AppVisibilityHelper) appVisibilityHelperProvider.get(),
                new AudioPlayerEditorialController(graph.audioPlayerManagerProvider.get(), (Moshi) parserProvider.get()), workflowManagerProvider.get(),
                (com.torralio.capping.CappingManager) cappingManagerProvider.get(), (com.torralio.fr.embeddedcontent.EmbeddedContentManager) embeddedContentProvider.get()));

        // Bindings of the audio player
        audioFocusManagerProvider = bv2.a(() -> audioPlayerModule.provideAudioFocusManager(application));
        audioPlayerConfigurationProvider = bv2.a(() -> audioPlayerModule.provideAudioPlayerConfiguration(application));
        audioPlayerStatusManagerProvider = bv2.a(() -> audioPlayerModule.provideAudioPlayerStatusManager());
        playerDataSourceProvider = bv2.a(() -> ((DefaultAudioPlayerConfiguration) this.audioPlayerConfigurationProvider.get()).getDataSourceProvider());
        playerComponentProvider = bv2.a(() -> audioPlayerModule.providePlayerComponent(() -> audioPlayerModule.providePlayerNotificationManagerBuilder(application), audioPlayerModule.provideMediaSourceFactory(this.playerDataSourceProvider.get()), this.audioFocusManagerProvider.get(), (AppResources) errorHandlerProvider.get(), (AnalyticsTracker) analyticsProvider.get(), this.audioPlayerConfigurationProvider.get(), this.audioPlayerStatusManagerProvider.get()));
        audioPlayerManagerProvider = bv2.a(() -> new AudioPlayerManager(application, (AppResources) errorHandlerProvider.get(), new Navigator((NavigationController) navigatorProvider.get(), (RouteController) routeControllerProvider.get())));

        // Bindings of the account and subscription
        // The account services (user.urls.*, the receipt check) share the app's cookie jar, which
        // keeps the session cookie.
        userAPINetworkServiceProvider = bv2.a(() -> new fr.torralio.user.authentication.internal.UserAPINetworkService(
                new okhttp3.OkHttpClient.Builder().cookieJar((okhttp3.CookieJar) cookieJarProvider.get()).build(),
                (AppResources) errorHandlerProvider.get()));
        // The signed-in account's e-mail and password, kept by the system's accounts for the silent login.
        accountDataSourceProvider = bv2.a(() -> new AccountDataSource(AccountManager.get(application), LoginSupportKt.ACCOUNT_TYPE, (AppResources) errorHandlerProvider.get()));
        // The session cookies kept (and copied into the web views) and given to the app's cookie jar.
        cookieSyncHelperProvider = bv2.a(() -> {
            CookieMemoryCache cookieCache = new CookieMemoryCache();
            return new CookieSyncHelper(new CookieSyncSource(accountDataSourceProvider.get(), cookieCache, (okhttp3.CookieJar) cookieJarProvider.get()),
                    new CookieListProvider((SharedPreferences) deviceStorage.get()), cookieCache, (AppResources) errorHandlerProvider.get());
        });
        silentLoginManagerProvider = bv2.a(() -> new fr.torralio.user.authentication.SilentLoginManagerImpl(
                (SharedPreferences) deviceStorage.get(), confManagerProvider.get(), (UserInfoServiceImpl) userInfoServiceProvider.get(), userAPINetworkServiceProvider.get(),
                accountDataSourceProvider.get()));
        receiptCheckManagerProvider = bv2.a(() -> new fr.torralio.user.subscription.ReceiptCheckManagerImpl(
                application, (SharedPreferences) deviceStorage.get(), confManagerProvider.get(), (UserInfoServiceImpl) userInfoServiceProvider.get(),
                userAPINetworkServiceProvider.get(), (AppResources) errorHandlerProvider.get()));
        userSettingsServiceProvider = bv2.a(() -> new UserSettingsServiceImpl(application, (SharedPreferences) deviceStorage.get()));
        authStateManagerProvider = bv2.a(() -> new AuthStateManager((UserInfoService) userInfoServiceProvider.get(), confManagerProvider.get()));
        // The authentication screen's graph (it reads the settings screens' graph, which is this
        // one): the app's navigator as modal router, the user's data, the account services.
        modalRouterProvider = navigatorProvider;
        myElementsDataProviderProvider = userInfoServiceProvider;
        authenticationManagerProvider = userAPINetworkServiceProvider;
        // The subscription screen's graph: Play Billing's purchase flow (the store answers for
        // itself), the error builder, the app's metadata as the page's variables.
        settingsStateHolderProvider = bv2.a(() -> settingsConfiguration());
        errorBuilderProvider = bv2.a(() -> (AppResources) errorHandlerProvider.get());
        transactionServiceProvider = bv2.a(() -> {
            BillingServices billingServices = new BillingServices(application);
            AppResources resources = errorBuilderProvider.get();
            return new SubscriptionPurchaseManager(new ContextHolder(application), SubscriptionBillingKt.configProviderOf(confManagerProvider.get()),
                    new BillingDataSourceImpl(billingServices, resources), new PurchaseVerifier(billingServices, resources), billingServices, resources);
        });
        productsServiceProvider = transactionServiceProvider;
        embeddedContentManagerProvider = embeddedContentProvider;
        applicationVarsProvider = appMetadataProvider;
        appVersionServiceProvider = bv2.a(() -> new AppVersionService(application));

        // Bindings of the settings, push, links and ads
        // The dev settings screen (DevSettingsActivity) reads these through dependenciesProvider.
        dependenciesProvider = bv2.a(() -> new DevSettingsDependencies(application, debugSettingsServiceProvider.get(), confManagerProvider.get()));
        dispatchersProvider = bv2.a(DispatcherProvider::new);
        // The user's session and the service that signs the user in and out are the user info
        // service.
        userSessionServiceProvider = userInfoServiceProvider;
        userAuthServiceProvider = userInfoServiceProvider;
        storageServiceProvider = bv2.a(() -> new DefaultStorageService((SharedPreferences) deviceStorage.get(), "fr.torralio.app"));
        appConfigServiceProvider = confManagerProvider;
        settingsConfigurationProvider = bv2.a(() -> new AppSettingsConfiguration(confManagerProvider.get()));
        settingsStringConfigurationProvider = bv2.a(SettingsStringConfiguration::new);
        settingsThemeConfigurationProvider = bv2.a(() -> new SettingsThemeConfiguration((UserSettingsServiceImpl) userSettingsServiceProvider.get()));
        settingsSchemeServiceProvider = bv2.a(() -> new AppSettingsSchemeService((NavigationController) navigatorProvider.get(), confManagerProvider.get(), () -> cmpHolderProvider.get()));
        // The navigator's support e-mail renders client_support texts with these properties.
        trackingPropertiesRendererProvider = bv2.a(() -> new TrackingPropertiesRenderer((Context) contextProvider.get(), userInfoServiceProvider.get(), new AppVersionInfo((Context) contextProvider.get())));
        adsSettingsProvider = bv2.a(AdsSettings::new);
    }

    /**
     * The accessors cast the untyped provider result. A binding that yields another type fails
     * here with a ClassCastException rather than during construction.
     */
    public final AnalyticsTracker analyticsTracker() {
        return (AnalyticsTracker) analyticsProvider.get();
    }

    public final AnalyticsTracker analytics() {
        return analyticsProvider.get();
    }

    public final Bus bus() {
        return busProvider.get();
    }

    public final AppTimeSource appTimeSource() {
        return (AppTimeSource) timeSourceProvider.get();
    }

    /**
     * This builds a new AppEnvironment on each call from the current storage and visibility helper
     * results.
     */
    public final AppEnvironment appEnvironment() {
        SharedPreferences storage = (SharedPreferences) deviceStorage.get();
        VisibilityHelper visibilityHelper = (VisibilityHelper) visibilityHelperProvider.get();
        MorningApplication application = this.application;
        return new AppEnvironment(application, storage, visibilityHelper);
    }

    public final AppVisibilityHelper appVisibilityHelper() {
        return (AppVisibilityHelper) appVisibilityHelperProvider.get();
    }

    /**
     * This builds a new holder on every call. The four providers are resolved in argument order,
     * left to right.
     */
    public final AudioPlayerDependencies audioPlayerDependencies() {
        return new AudioPlayerDependencies((AudioPlayerRepository) audioPlayerRepositoryProvider.get(), (AudioNavigation) audioNavigationProvider.get(), (AudioErrorMapper) audioErrorMapperProvider.get(), (AppResources) errorHandlerProvider.get());
    }

    public final AppScope appScope() {
        return (AppScope) appScopeProvider.get();
    }

    public final CmpService cmpService() {
        return (CmpService) cmpServiceProvider.get();
    }

    /**
     * This reads through lazyHolder, whose delegate the constructor bound to confManagerLocal.
     * There is no separate provider field for the conf manager.
     */
    public final ConfManager<Configuration> confManager() {
        return (ConfManager) lazyHolder.get();
    }

    public final Clock appClock() {
        return (Clock) clockProvider.get();
    }

    /**
     * This returns a new DeviceDetails on every call. The constructor takes no arguments, so the
     * storage lookup above is kept only for the effect of calling get().
     */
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

    /**
     * Each call resolves eleven providers and builds a fresh DeviceDetails and AppEnvironment.
     * deviceStorage is resolved once inside deviceDetails() and again inside appEnvironment().
     */
    public final LegacyComponent legacyComponent() {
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
        // Arguments go in the constructor's order. Application, environment and details are the
        // per-call objects built above.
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

    /**
     * deviceStorage is resolved here and again inside appEnvironment(), and a new environment is
     * built on each call.
     */
    public final CmpEnvironment cmpEnvironment() {
        SharedPreferences storage = (SharedPreferences) deviceStorage.get();
        CmpService cmp = (CmpService) cmpServiceProvider.get();
        AppEnvironment environment = appEnvironment();
        MorningApplication application = this.application;
        return new CmpEnvironment(application, storage, cmp, environment);
    }

    /**
     * The service is resolved when this method runs, not deferred. It is then wrapped in a new
     * LazyInstance on every call.
     */
    public final LazyInstance userInfoServiceInstance() {
        UserInfoService userInfoService = (UserInfoService) userInfoServiceProvider.get();
        return new LazyInstance(20, userInfoService);
    }

    public final UserInfoService userInfoService() {
        return (UserInfoService) userInfoServiceProvider.get();
    }

    /**
     * This builds a new CompositeFactory on each call. deviceDetails() resolves deviceStorage once
     * more after the direct lookup in the argument just before it.
     */
    public final CompositeFactory interceptorDependencies() {
        return new CompositeFactory((UserInterceptor) userInterceptorProvider.get(), (UserInfoService) userInfoServiceProvider.get(), (SharedPreferences) deviceStorage.get(), deviceDetails());
    }

    // Bindings of the main screen and loading screen
    public final DeviceInfo deviceInfo() {
        return (DeviceInfo) deviceInfoProvider.get();
    }

    public final NavigationController navigationController() {
        return navigationControllerProvider.get();
    }

    /** The app's own link scheme (lmm://host?source=...), as the manifest declares it. */
    static final SchemeHolder APP_SCHEMES = new SchemeHolder(Collections.singletonList("lmm"));

    private AppLaunchSourceManager buildAppLaunchSourceManager() {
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
        return kotlinx.coroutines.Dispatchers.getMain();
    }

    public final Object applicationStateService() {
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
        return new MorningArticleRepository(editionRepository(), editionFileManager(), jsonParser());
    }

    public final UserSettingsService userSettingsService() {
        return userSettingsServiceProvider.get();
    }

    public final SettingsConfiguration settingsConfiguration() {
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
        activity.setSelectionManager(new EditionSelectionManager(editionRepository(), editionDownloadManager(), selectionManager(), appScope()));
    }

    public final AppLaunchSourceManager appLaunchInfoHelper() {
        return appLaunchSourceManagerProvider.get();
    }

    /** The older settings screens joined to the settings menu (conditions, text size). */
    public final PreferencesUrls preferencesUrls() {
        return new ConfigurationPreferencesUrls(confManagerProvider.get());
    }

    public final TextStyleManagerInterface textStyleManager() {
        return new UserTextStyleManager((UserSettingsServiceImpl) userSettingsServiceProvider.get(),
                new com.torralio.morning.transversal.manager.TypefaceManager(application));
    }

    /** The older screens' own tracker; it is given no provider here. */
    public final com.torralio.android.analytics.Analytics preferencesAnalytics() {
        return new com.torralio.android.analytics.Analytics();
    }
}
