/*
 * Wires the splash activity's dependencies for Dagger: nearly every object comes from the
 * AppComponent given to the builder, and the presenter is built by SplashModule's factory. Builder
 * collects the module and the app component, and build creates the component. Its constructor sets
 * up the providers in initialize before any injection can run. inject then fills the activity's
 * BaseActivity fields followed by its SplashActivity fields. Each value taken from the app
 * component goes through Preconditions.checkNotNull, so a null there throws a NullPointerException
 * with the shown message rather than being injected.
 */
package com.torralio.morning.splash.tools.injection;

import com.torralio.capping.CappingManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.splash.presenter.SplashPresenter;
import com.torralio.morning.splash.ui.SplashActivity;
import com.torralio.morning.splash.ui.SplashActivity_MembersInjector;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.injection.AppComponent;
import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {

    /**
     * Source of every shared dependency; its methods are called again on each injection and on
     * each provider get, with nothing cached in this class.
     */
    private final AppComponent appComponent;

    /**
     * These seven providers only adapt AppComponent methods to the Provider type, so they can be
     * passed to the presenter factory in initialize.
     */
    private Provider<ConfigurationManager> configurationManagerProvider;

    private Provider<EditionDownloaderManager> editionDownloadManagerProvider;

    private Provider<EditionFileManager> editionFileManagerProvider;

    private Provider<SelectionManager> selectionManagerProvider;

    private Provider<NetworkManager> networkManagerProvider;

    private Provider<Bus> busProvider;

    private Provider<CappingManager> cappingManagerProvider;

    /**
     * Wrapped in DoubleCheck, so the presenter is created on the first get and the same instance
     * is returned on every later get from this component.
     */
    private Provider<SplashPresenter> provideSplashPresenterProvider;

    /**
     * Private; instances come only from Builder.build, which guarantees both a module and a
     * non-null app component.
     */
    private DaggerSplashComponent(SplashModule splashModuleParam, AppComponent appComponentParam) {

        this.appComponent = appComponentParam;
        // The providers must exist before inject runs, because injectSplashActivity reads
        // provideSplashPresenterProvider.
        initialize(splashModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Builds a new instance on each call, so the BaseActivity and SplashActivity fields receive
     * two separate objects.
     */
    private A4SUtils getA4SUtils() {
        return new A4SUtils(Preconditions.checkNotNull(appComponent.context(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Also new on every call: one UrlManager goes to the base field and another to the
     * SplashActivity field, both built from the same context and configuration manager.
     */
    private UrlManager getUrlManager() {
        return new UrlManager(
                Preconditions.checkNotNull(appComponent.context(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * A fresh receiver on the app component's bus, created only for the BaseActivity field.
     */
    private AccountLogoutReceiver getAccountLogoutReceiver() {
        return new AccountLogoutReceiver(
                Preconditions.checkNotNull(appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each adapter only stores the app component and defers its call until get, so nothing is
     * requested from the app component during setup.
     */
    private void initialize(final SplashModule splashModuleParam,
                            final AppComponent appComponentParam) {
        this.configurationManagerProvider =
                new com_torralio_morning_transversal_tools_injection_AppComponent_configurationManager(
                        appComponentParam);

        this.editionDownloadManagerProvider =
                new com_torralio_morning_transversal_tools_injection_AppComponent_editionDownloadManager(
                        appComponentParam);

        this.editionFileManagerProvider =
                new com_torralio_morning_transversal_tools_injection_AppComponent_editionFileManager(
                        appComponentParam);

        this.selectionManagerProvider =
                new com_torralio_morning_transversal_tools_injection_AppComponent_selectionManager(
                        appComponentParam);

        this.networkManagerProvider =
                new com_torralio_morning_transversal_tools_injection_AppComponent_networkManager(
                        appComponentParam);

        this.busProvider = new com_torralio_morning_transversal_tools_injection_AppComponent_bus(
                appComponentParam);

        this.cappingManagerProvider =
                new com_torralio_morning_transversal_tools_injection_AppComponent_cappingManager(
                        appComponentParam);

        // The factory receives providers rather than values; DoubleCheck calls it once, on the
        // first get, and reuses the result, so every activity injected by this component shares
        // one presenter.
        this.provideSplashPresenterProvider =
                DoubleCheck.provider(
                        SplashModule_ProvideSplashPresenterFactory.create(splashModuleParam,
                                configurationManagerProvider, editionDownloadManagerProvider,
                                editionFileManagerProvider, selectionManagerProvider,
                                networkManagerProvider, busProvider, cappingManagerProvider));

    }

    @Override
    public void inject(SplashActivity splashActivity) {
        // The instance returned by the helper is discarded; the activity is filled in place.
        injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        // BaseActivity fields are set first, then the SplashActivity ones; several dependencies,
        // such as the bus, configuration manager and preferences manager, are requested from the
        // app component once for each level.
        BaseActivity_MembersInjector.injectMConfigurationManager(instance,
                Preconditions.checkNotNull(appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMLmmRetrofitService(instance,
                Preconditions.checkNotNull(appComponent.lmmRetrofitService(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectSubscriptionPresenter(instance,
                Preconditions.checkNotNull(appComponent.subscriptionManager(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMEditionFileManager(instance,
                Preconditions.checkNotNull(appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMAccountController(instance,
                Preconditions.checkNotNull(appComponent.accountController(),
                        "Cannot return null from a non-@Nullable component method"));

        // A separate helper object from the one given to the SplashActivity field further down.
        BaseActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());

        BaseActivity_MembersInjector.injectMTagDispatcher(instance,
                Preconditions.checkNotNull(appComponent.tagDispatcher(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(instance,
                Preconditions.checkNotNull(appComponent.inAppPurchaseScreenBlocker(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());

        BaseActivity_MembersInjector.injectMPreferencesManager(instance,
                Preconditions.checkNotNull(appComponent.preferenceManager(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMNotificationsRegisterController(instance,
                Preconditions.checkNotNull(appComponent.notificationsRegisterController(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMAnalyticsManager(instance,
                Preconditions.checkNotNull(appComponent.analyticsManager(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseActivity_MembersInjector.injectMBus(instance,
                Preconditions.checkNotNull(appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));

        // The only base dependency not taken directly from the app component, apart from the two
        // helpers built above.
        BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance,
                getAccountLogoutReceiver());

        SplashActivity_MembersInjector.injectMBus(instance,
                Preconditions.checkNotNull(appComponent.bus(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMSelectionManager(instance,
                Preconditions.checkNotNull(appComponent.selectionManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMEditionDownloaderManager(instance,
                Preconditions.checkNotNull(appComponent.editionDownloadManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMClearEditionManager(instance,
                Preconditions.checkNotNull(appComponent.clearEditionManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMAnalyticsManager(instance,
                Preconditions.checkNotNull(appComponent.analyticsManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMAnalytics(instance,
                Preconditions.checkNotNull(appComponent.analytics(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMPreferencesManager(instance,
                Preconditions.checkNotNull(appComponent.preferenceManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMAccountController(instance,
                Preconditions.checkNotNull(appComponent.accountController(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());

        // The only value taken through the scoped provider; injecting a second activity with this
        // component gives it the same presenter.
        SplashActivity_MembersInjector.injectMSplashPresenter(instance,
                provideSplashPresenterProvider.get());

        SplashActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());

        SplashActivity_MembersInjector.injectMConfigurationManager(instance,
                Preconditions.checkNotNull(appComponent.configurationManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMEditionFileManager(instance,
                Preconditions.checkNotNull(appComponent.editionFileManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectMSubscriptionPresenter(instance,
                Preconditions.checkNotNull(appComponent.subscriptionManager(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectAcpmAnalytics(instance,
                Preconditions.checkNotNull(appComponent.acpmAnalytics(),
                        "Cannot return null from a non-@Nullable component method"));

        SplashActivity_MembersInjector.injectA4SIdsProvider(instance,
                Preconditions.checkNotNull(appComponent.a4sProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        // Returns the same object it was given.
        return instance;
    }

    /**
     * This and the following adapters each call one AppComponent method on every get and reject a
     * null result; none keeps the value.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_bus
            implements Provider<Bus> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_bus(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Bus get() {
            return Preconditions.checkNotNull(appComponent.bus(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the capping manager to the presenter factory, which passes it on for
     * onConfigurationAvailable to start.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_cappingManager
            implements Provider<CappingManager> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_cappingManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CappingManager get() {
            return Preconditions.checkNotNull(appComponent.cappingManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the downloader manager that the presenter uses to find the most recent downloaded
     * edition.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_editionDownloadManager
            implements Provider<EditionDownloaderManager> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_editionDownloadManager(
                AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EditionDownloaderManager get() {
            return Preconditions.checkNotNull(appComponent.editionDownloadManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the file manager the presenter uses to download and extract an edition when required.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_editionFileManager
            implements Provider<EditionFileManager> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_editionFileManager(
                AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EditionFileManager get() {
            return Preconditions.checkNotNull(appComponent.editionFileManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the selection manager that decides between the selected article list and the sort
     * screen.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_selectionManager
            implements Provider<SelectionManager> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_selectionManager(
                AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SelectionManager get() {
            return Preconditions.checkNotNull(appComponent.selectionManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the network manager whose connection check decides whether an expired edition still
     * opens.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_networkManager
            implements Provider<NetworkManager> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_networkManager(
                AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NetworkManager get() {
            return Preconditions.checkNotNull(appComponent.networkManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the configuration manager that supplies the editions list and can reset the
     * configuration.
     */
    private static class com_torralio_morning_transversal_tools_injection_AppComponent_configurationManager
            implements Provider<ConfigurationManager> {
        private final AppComponent appComponent;

        com_torralio_morning_transversal_tools_injection_AppComponent_configurationManager(
                AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ConfigurationManager get() {
            return Preconditions.checkNotNull(appComponent.configurationManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two inputs: the app component is required, the module optional.
     */
    public static final class Builder {

        private SplashModule splashModule;

        private AppComponent appComponent;

        /**
         * Private; reached only through DaggerSplashComponent.builder.
         */
        private Builder() {

        }

        public Builder splashModule(SplashModule splashModule) {
            // A null argument throws at once instead of falling back to the default module.
            this.splashModule = Preconditions.checkNotNull(splashModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws here; leaving the app component unset fails later, in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SplashComponent build() {
            // A missing module is replaced by a new SplashModule, so calling splashModule is
            // optional.
            if (splashModule == null) {
                this.splashModule = new SplashModule();
            }
            // Throws IllegalStateException when appComponent was never set, so a component is
            // never built without its source of dependencies.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSplashComponent(splashModule, appComponent);
        }
    }
}
