package com.torralio.morning;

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

import androidx.lifecycle.ProcessLifecycleOwner;
import com.torralio.android.account.AccountController;
import com.torralio.android.account.ApplicationAuthenticable;
import com.torralio.morning.configuration.manager.ConfigurationHelper;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule;
import com.torralio.morning.transversal.tools.injection.EditionConfModule;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.LmmMapper;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import okhttp3.OkHttpClient;
import android.app.Activity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torralio.android.account.FlushableCookieJar;
import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.analytics.Analytics;
import com.torralio.android.billing.BillingAnalytics;
import com.torralio.capping.CappingManager;
import com.torralio.morning.analytics.AcpmAnalytics;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;
import com.torralio.morning.transversal.tools.firebase.FirebaseUserPropertiesTagger;
import com.torralio.morning.transversal.tools.injection.DaggerAppComponent;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import fr.torralio.foundation.visibility.AppVisibilityHelper;

import unnamed.AppComponent;
import unnamed.ComponentProvider;
import unnamed.EditorialModule;
import unnamed.EditorialModuleProvider;
import unnamed.PlayerComponent;
import unnamed.PlayerComponentProvider;
import unnamed.PushManager;

/**
 * The application: builds the current graph ({@link AppComponent}) once, before any activity
 * starts, and keeps it in {@link #component}. Screens of the current app read it through
 * {@code component()} / {@code appComponent()} or through unnamed.AppComponentProvider.
 * The classic 1.6.x graph ({@code getAppComponent()}, DaggerAppComponent, {@code inject(MorningApplication)}
 * through MorningApplication_MembersInjector, the classic screens' activity injector) is built when a classic
 * screen first asks for it.
 */
public class MorningApplication extends BuildVariantApplication implements PlayerComponentProvider, EditorialModuleProvider,
        ApplicationAuthenticable, HasAndroidInjector, ComponentProvider {

    /** The current application graph, set in {@link #onCreate()}. */
    public static AppComponent component;

    /** The classic account code's HTTP client (with the classic cookie jar) and the classic configuration. */
    OkHttpClient mOkHttpClient;
    ConfigurationManager mConfigurationManager;

    /**
     * The classic 1.6.x graph ({@code transversal.tools.injection.AppComponent}) the classic screens
     * inject from; null until a classic screen or service first asks for it through {@link #getAppComponent()}.
     */
    public static com.torralio.morning.transversal.tools.injection.AppComponent appComponent;

    /** The application, for the classic graph built on demand. */
    private static MorningApplication application;

    /** The members the classic graph fills (MorningApplication_MembersInjector), set once it is built. */
    PreferencesManager mPreferencesManager;
    FirebaseAnalytics mFirebaseAnalytics;
    AccountController mAccountController;
    FirebaseRemoteConfigUtils mFirebaseRemoteConfigUtils;
    FirebaseUserPropertiesTagger mFirebaseUserPropertiesTagger;
    BillingInformationPersistor mBillingInformationPersistor;
    BillingAnalytics mBillingAnalytics;
    UrlManager mUrlManager;
    FlushableCookieJar mCookieJar;
    ConversionAnalytics mConversionAnalytics;
    AcpmAnalytics acpmAnalytics;
    Analytics analytics;
    CappingManager cappingManager;
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    /**
     * The classic graph, built on the first call (so the current app's start does not change): the
     * application's classic members are injected from it and its configuration is fetched, as
     * {@link #startClassicAccount()} fetches it.
     */
    public static synchronized com.torralio.morning.transversal.tools.injection.AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().application(application).build();
            appComponent.inject(application);
            application.mConfigurationManager.fetchConfiguration(null);
        }
        return appComponent;
    }

    /**
     * The classic screens' injector (AndroidInjection / AndroidSupportInjection.inject), from the classic graph: its
     * map holds the classic screens, activities and fragments alike.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AndroidInjector<Object> androidInjector() {
        getAppComponent();
        return (AndroidInjector) activityDispatchingAndroidInjector;
    }

    /** The application by the name the settings activity asks for it ({@code MorningApplication.Companion.instance()}). */
    public static final class Companion {
        public static MorningApplication instance() {
            return application;
        }
    }

    public static AppComponent component() {
        return component;
    }

    public static AppComponent appComponent() {
        return component;
    }

    /** The update screen's bindings (AppUpdaterActivity), held by the application graph. */
    public AppComponent getVersionCheckerComponent() {
        return component;
    }

    /** The graph the dev settings screen reads (DevSettingsActivity). */
    public AppComponent getDevSettingsComponent() {
        return component;
    }

    /** The player service's dependencies (AudioPlayerService reads them at its creation). */
    @Override
    public PlayerComponent getPlayerComponent() {
        return component.playerComponent();
    }

    /** What the editorial pages (pager, article pages) take from the app. */
    @Override
    public EditorialModule editorialModule() {
        return component.editorialModule();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The classic graph belongs to this application: built again on demand for a new one.
        application = this;
        appComponent = null;
        component = new AppComponent(new AppModule(), new AppVisibilityModule(), new ForcedUpdateModule(),
                new ParserModule(), new CookieModule(), new AssetModule(), new CacheModule(), new ConfModule(),
                new ConfNetworkModule(), new LegacyModule(), new SettingsModule(), new ErrorModule(),
                new AdvertisingIdModule(), new SubscriptionServiceModule(), new UserServiceModule(),
                new ServiceNetworkModule(), new ConfigurationModule(), new AccountModule(), new AnalyticsModule(),
                new CappingModule(), new EmbeddedContentModule(), new EmbeddedContentServiceModule(), new CmpModule(),
                new MessagingModule(), new BrowserModule(), new LmmPurchaselyModule(), new NetworkModule(),
                new LmmEditorialModule(), new AppVersionTrackingModule(), new MigrationModule(),
                new AudioPlayerModule(), new StreamFilterModule(), new GoogleAdsModule(),
                new UserInterceptorModule(), new DeviceStorageModule(), new NavigationModule(), new DebugModule(),
                this);
        // The visibility helper follows the app (process lifecycle) and each of its activities.
        AppVisibilityHelper visibilityHelper = component.appVisibilityHelper();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(visibilityHelper);
        registerActivityLifecycleCallbacks(visibilityHelper);
        // The session cookies kept from the last login reach the web views.
        component.cookieSyncHelperProvider.get();
        // The push manager is the messaging binding of the graph (BatchPushManager built from the
        // messaging center and the CMP service). Batch is started once per process, here.
        ((PushManager) component.messagingProvider.get()).initialize(this);
        // The capping engine counts the started activities to know the app is in the foreground.
        registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) component.cappingManagerProvider.get());
    }

    /**
     * The classic account screens' client and configuration, as the classic graph's AppModule and
     * ConfigurationModule build them; built and fetched once, when a classic screen first asks, so the
     * current app's start does not change.
     */
    private void startClassicAccount() {
        if (mOkHttpClient != null) {
            return;
        }
        AppModule appModule = new AppModule();
        ConfigurationModule configurationModule = new ConfigurationModule();
        String url = new EditionConfModule().provideEditionConfigurationUrl();
        mOkHttpClient = appModule.provideOkHttpClient$lmm_googleplayRelease(this,
                appModule.provideFlushableCookieJar$lmm_googleplayRelease(), null);
        LmmRetrofitService service = appModule.provideRetrofitService$lmm_googleplayRelease(mOkHttpClient,
                LmmMapper.getInstance());
        CacheManager cacheManager = new CacheManager(this, LmmMapper.getInstance());
        mConfigurationManager = configurationModule.provideConfigurationManager(cacheManager, service,
                configurationModule.provideFetchConfigurationFromCacheTask(service, LmmMapper.getInstance(), cacheManager, url),
                configurationModule.provideConfigurationResponseListener(this, AccountController.Companion.getInstance(this),
                        cacheManager, url),
                configurationModule.provideConfigurationErrorListener(), url);
        mConfigurationManager.fetchConfiguration(null);
    }

    /** The classic configuration's helper, the classic account code built first if no screen has asked yet. */
    private ConfigurationHelper classicConfiguration() {
        startClassicAccount();
        return mConfigurationManager.getHelper();
    }

    @Override
    public OkHttpClient okHttpClient() {
        startClassicAccount();
        return mOkHttpClient;
    }

    @Override
    public String authenticationUrl() {
        return classicConfiguration().getUserLoginUrl();
    }

    /** The classic configuration names no user data service. */
    @Override
    public String userDataUrl() {
        return null;
    }

    @Override
    public String registrationUrl() {
        return classicConfiguration().getRegistrationUrl();
    }

    @Override
    public String passwordResetRequest() {
        return classicConfiguration().getResetPasswordRequestUrl();
    }

    @Override
    public String passwordResetChange() {
        return classicConfiguration().getResetPasswordChangeUrl();
    }

    /** The classic configuration names no pairing service for store purchases. */
    @Override
    public String billingAccountPairingUrl() {
        return null;
    }

    @Override
    public String generalConditionsUrl() {
        return classicConfiguration().getGeneralConditionsUrl();
    }
}
