/*
 * Provides the classic graph's application-wide objects. Most are singletons built on the
 * Application, which the first binding also exposes as Context, so no long-lived object here holds
 * an activity. Networking is layered: the cookie jar and an optional socket factory configure one
 * OkHttpClient, and both Retrofit (with the shared Jackson mapper) and Picasso's downloader use
 * that client. Sharing works the same way elsewhere: one EditionFileManager sits under the
 * downloader, the cleaner, the push listener and the user-status manager, and one IabHelper sits
 * under every billing object. The unscoped providers, such as SharedPreferences and the billing
 * persistors, run again at every injection.
 */
package com.torralio.morning.transversal.tools.injection

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.torralio.android.account.AccountController
import com.torralio.android.billing.BillingAnalytics
import com.torralio.android.billing.billingchannel.BillingManager
import com.torralio.android.billing.billingchannel.BillingManagerImpl
import com.torralio.android.billing.initialization.BillingInitializer
import com.torralio.android.billing.initialization.BillingInitializerImpl
import com.torralio.android.billing.initialization.BillingKeyProvider
import com.torralio.android.billing.inventory.ProductInventoryRetriever
import com.torralio.android.billing.inventory.ProductInventoryRetrieverImpl
import com.torralio.android.billing.transversal.IabHelper
import com.torralio.morning.analytics.FirebaseBillingAnalytics
import com.torralio.morning.analytics.TrackerBuilder
import com.torralio.morning.article.resource.EmbeddedTypefaceController
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.transversal.manager.ClearEditionManager
import com.torralio.morning.transversal.manager.EditionDownloaderManager
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.NetworkManager
import com.torralio.morning.transversal.listener.PushConfigurationListener
import com.torralio.morning.transversal.manager.PreferencesManager
import com.torralio.morning.transversal.manager.RatingManager
import com.torralio.morning.transversal.presenter.LicenseKeyProvider
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapperImpl
import com.torralio.morning.transversal.manager.analytics.advertising_id.AdvertisingIdClientWrapper
import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.otto.Bus
import com.torralio.android.account.FlushableCookieJar
import com.torralio.morning.transversal.tools.Constants
import com.torralio.morning.transversal.tools.network.FlushableCookieJarImpl
import com.torralio.morning.transversal.tools.network.LmmMapper
import com.torralio.morning.transversal.tools.network.LmmRetrofitService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torralio.android.account.subscription.analytic.ConversionAnalytics
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.account.subscription.helper.SharedPreferencesBillingInformationPersistor
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever
import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor
import com.torralio.android.account.subscription.pricinginfo.SharedPreferencesBillingPricingPersistor
import com.torralio.android.readmarker.database.ReadItemsDatabaseCleaner
import com.torralio.android.readmarker.database.ReadItemsDatabaseHelper
import com.torralio.android.readmarker.database.ReadItemsDatabaseManager
import com.torralio.android.readmarker.database.ReadItemsDatabaseReader
import com.torralio.android.readmarker.database.ReadItemsDatabaseWriter
import com.torralio.morning.account.pricinginfo.ConfigurationBillingOfferRetriever
import com.torralio.morning.analytics.AnalyticsManager
import com.torralio.morning.article.manager.LmmReadItemsManager
import com.torralio.morning.transversal.manager.UserStatusChangedManager
import com.torralio.morning.transversal.manager.analytics.PurchaseStateTagger
import com.torralio.morning.transversal.manager.analytics.TagDispatcher
import com.torralio.morning.transversal.presenter.SubscriptionPresenter
import com.torralio.morning.transversal.presenter.SubscriptionPresenterImpl
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import java.time.Clock
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLSocketFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import unnamed.AppMetadata
import unnamed.AppScope
import unnamed.AppVersionInfo

/**
 * Application-wide bindings: the context, the event bus, the clock, the background dispatcher and the scope of
 * work that outlives any screen. Built by the merged factories of unnamed.AppComponent by index.
 */
@Module
class AppModule {

    /**
     * Context is bound to the Application itself, so every provider below that takes a Context
     * receives the application object; the graph therefore needs an Application binding when it is
     * built.
     */
    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context = application

    /** The application's own context, never an activity's. */
    @Provides
    @Named("applicationContext")
    fun provideApplicationContext(context: Context): Context = context.applicationContext

    /** The app's event bus (posted to and read on the main thread). */
    @Provides
    @Singleton
    internal fun provideBus(): Bus = Bus()

    /** The classic screens' fonts (the app's asset typefaces and the reader's text sizes). */
    @Provides
    @Singleton
    internal fun provideTypefaceManager(context: Context): com.torralio.morning.transversal.manager.TypefaceManager =
        com.torralio.morning.transversal.manager.TypefaceManager(context)

    /** The classic selection's branded (sponsored) card. */
    @Provides
    @Singleton
    internal fun provideBrandedArticleManager(): com.torralio.morning.transversal.tools.BrandedArticleManager =
        com.torralio.morning.transversal.tools.BrandedArticleManager()

    /**
     * Clock.systemDefaultZone captures the default zone when it is called, and as a singleton it
     * is called once, so times read through it keep the zone that was in effect at first
     * injection.
     */
    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.systemDefaultZone()

    /**
     * Unscoped, but Dispatchers.IO is a single shared object, so every injection gets the same IO
     * pool for blocking work.
     */
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * No Dagger scope here: whether injections share a scope depends only on what
     * AppScope.instance returns.
     */
    @Provides
    fun provideApplicationScope(): AppScope = AppScope.instance

    /**
     * What the app tells of itself: its version name and build number.
     */
    @Provides
    @Singleton
    fun provideAppMetadata(context: Context): AppMetadata = AppVersionInfo(context)

    /** The classic graph's cookie jar: the session cookies of the classic web services. */
    @Provides
    @Singleton
    internal fun provideFlushableCookieJar(): FlushableCookieJar = FlushableCookieJarImpl()

    /** No socket factory of the app's own: the platform's default TLS stays in use. */
    @Provides
    internal fun provideSocketFactory(): SSLSocketFactory? = null

    /**
     * Singleton, so the Retrofit service and Picasso's downloader share one client, one connection
     * pool and one cookie jar.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpClient(context: Context, flushableCookieJar: FlushableCookieJar,
                                     sslSocketFactory: SSLSocketFactory?): OkHttpClient {
        // An OkHttpClient's settings are fixed once it is built, so the cookie jar has to be
        // attached on the builder.
        val builder = OkHttpClient.Builder().cookieJar(flushableCookieJar)
        // With this module's socket factory binding returning null, this branch is skipped and the
        // client keeps the platform's default TLS; a non-null factory would apply to every request
        // made by this client.
        if (sslSocketFactory != null) {
            // OkHttp deprecates the one-argument overload in favour of the one that also takes an
            // X509TrustManager; the annotation only silences that warning.
            @Suppress("DEPRECATION")
            builder.sslSocketFactory(sslSocketFactory)
        }
        // Any later change to the client needs newBuilder(), which leaves this shared instance
        // untouched.
        return builder.build()
    }

    /**
     * Reuses LmmMapper's shared instance, so the Retrofit converter and any other injector parse
     * with the same Jackson settings.
     */
    @Provides
    @Singleton
    internal fun provideObjectMapper(): ObjectMapper = LmmMapper.getInstance()

    /**
     * Every call of the service names its full URL; the base URL is never reached. Answers reach the
     * callbacks on the main thread, as Retrofit delivers them on Android.
     */
    @Provides
    @Singleton
    internal fun provideRetrofitService(okHttpClient: OkHttpClient, objectMapper: ObjectMapper): LmmRetrofitService =
            Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL + "/")
                    .client(okHttpClient)
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .build()
                    .create(LmmRetrofitService::class.java)

    /** The classic account client of the application (sign-in, synchronisation, cookies). */
    @Provides
    @Singleton
    internal fun provideAuthenticationController(application: Application): AccountController =
            AccountController.getInstance(application)

    /**
     * One PreferencesManager for the graph; the edition file manager, the subscription presenter
     * and the user-status manager all receive this instance.
     */
    @Provides
    @Singleton
    internal fun providePreferencesManager(context: Context): PreferencesManager = PreferencesManager(context)

    /** The app's default preferences. */
    @Provides
    internal fun provideSharedPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * One NetworkManager over the application context; the classic splash presenter is among the
     * objects built with it.
     */
    @Provides
    @Singleton
    internal fun provideNetworkManager(context: Context): NetworkManager = NetworkManager(context)

    /** The downloaded editions on disk. */
    @Provides
    @Singleton
    internal fun provideEditionFileManager(context: Context, preferencesManager: PreferencesManager): EditionFileManager =
            EditionFileManager(context, preferencesManager)

    /** Downloads and extracts the editions the configuration names, reporting on the bus. */
    @Provides
    @Singleton
    internal fun provideEditionFileDownloader(configurationManager: ConfigurationManager,
                                              editionFileManager: EditionFileManager, bus: Bus): EditionDownloaderManager =
            EditionDownloaderManager(configurationManager, editionFileManager, bus)

    /** Removes the editions (files and selections) the configuration no longer lists. */
    @Provides
    @Singleton
    internal fun provideClearEditionManager(editionFileManager: EditionFileManager, selectionManager: SelectionManager,
                                            configurationManager: ConfigurationManager): ClearEditionManager =
            ClearEditionManager(editionFileManager, selectionManager, configurationManager)

    /**
     * The controller is built once over the application context, so typefaces loaded through it
     * live as long as the process, not a screen.
     */
    @Provides
    @Singleton
    internal fun provideEmbeddedTypefaceController(context: Context): EmbeddedTypefaceController =
            EmbeddedTypefaceController(context)

    /**
     * Like every Context-taking singleton here, the tracker builder receives the Application, so
     * it keeps no activity alive.
     */
    @Provides
    @Singleton
    internal fun provideTrackerBuilder(context: Context): TrackerBuilder = TrackerBuilder(context)

    /**
     * A single wrapper over the application context, shared by every injector of the
     * advertising-id client.
     */
    @Provides
    @Singleton
    internal fun provideAdvertisingIdClientWrapper(context: Context): AdvertisingIdClientWrapper =
            AdvertisingIdClientWrapper(context)

    @Provides
    @Singleton
    internal fun providesFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The wrapper is built on the cached FirebaseAnalytics above, and the billing analytics
     * binding writes through it.
     */
    @Provides
    @Singleton
    internal fun providesFirebaseAnalyticsWrapper(firebaseAnalytics: FirebaseAnalytics, context: Context): FirebaseAnalyticsWrapper =
            FirebaseAnalyticsWrapperImpl(firebaseAnalytics, context)

    /** The in-app billing client of the store. */
    @Provides
    @Singleton
    internal fun provideIabHelper(context: Context): IabHelper = IabHelper(context)

    /**
     * The inventory retriever, the billing manager and the initializer all take the one singleton
     * IabHelper, so they work through the same helper instance.
     */
    @Provides
    @Singleton
    internal fun provideProductInventoryRetriever(iabHelper: IabHelper): ProductInventoryRetriever =
            ProductInventoryRetrieverImpl(iabHelper)

    /**
     * Purchases go through the same IabHelper that the inventory lookups use.
     */
    @Provides
    @Singleton
    internal fun provideBillingManager(iabHelper: IabHelper): BillingManager = BillingManagerImpl(iabHelper)

    /** The store's licence key, as the app holds it. */
    @Provides
    @Singleton
    internal fun provideBillingKeyProvider(context: Context): BillingKeyProvider = LicenseKeyProvider(context)

    /**
     * Pairs the shared IabHelper with the licence key from LicenseKeyProvider; the subscription
     * presenter receives this initializer.
     */
    @Provides
    @Singleton
    internal fun provideBillingInitializer(iabHelper: IabHelper, billingKeyProvider: BillingKeyProvider): BillingInitializer =
            BillingInitializerImpl(iabHelper, billingKeyProvider)

    /**
     * Billing events go out through the Firebase wrapper, separately from the providers held by
     * the Analytics object.
     */
    @Provides
    @Singleton
    internal fun provideBillingAnalytics(firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper): BillingAnalytics =
            FirebaseBillingAnalytics(firebaseAnalyticsWrapper)

    /** Downloads the edition a push names once the configuration is fetched. */
    @Provides
    @Singleton
    internal fun providePushConfigurationListener(configurationManager: ConfigurationManager,
                                                  editionFileManager: EditionFileManager): PushConfigurationListener =
            PushConfigurationListener(configurationManager, editionFileManager)

    /**
     * One RatingManager over the application context for the whole graph.
     */
    @Provides
    @Singleton
    internal fun provideRatingManager(context: Context): RatingManager = RatingManager(context)

    /**
     * Unscoped: each injection gets a new persistor, but all of them read and write the app's
     * default preferences file, so their stored values agree.
     */
    @Provides
    internal fun provideBillingInfoPersistor(preferences: SharedPreferences): BillingInformationPersistor =
            SharedPreferencesBillingInformationPersistor(preferences)

    /**
     * A new retriever for each injection, each built on the singleton ConfigurationManager, so all
     * of them read the same loaded configuration.
     */
    @Provides
    internal fun provideBillingOfferRetriever(manager: ConfigurationManager): BillingOfferRetriever =
            ConfigurationBillingOfferRetriever(manager)

    /**
     * The same pattern as the billing information persistor: a new object each time, over the one
     * default preferences file.
     */
    @Provides
    internal fun provideBillingPricingPersistor(preferences: SharedPreferences): BillingPricingPersistor =
            SharedPreferencesBillingPricingPersistor(preferences)

    /**
     * A new ConversionAnalytics for each injection; its events go out through the injected
     * TagDispatcher.
     */
    @Provides
    internal fun provideConversionAnalytics(dispatcher: TagDispatcher): ConversionAnalytics = ConversionAnalytics(dispatcher)

    /** The classic selection's read marks, in the "lmm" read items database. */
    @Provides
    @Singleton
    internal fun provideReadDatabaseManager(context: Context): ReadItemsDatabaseManager =
            ReadItemsDatabaseManager(ReadItemsDatabaseHelper(context, "lmm", null))

    /**
     * The reader, writer and cleaner all wrap the single ReadItemsDatabaseManager, so read marks
     * are written and cleaned in the same "lmm" database; the manager also receives the shared
     * Bus.
     */
    @Provides
    @Singleton
    internal fun provideReadItemsManager(bus: Bus, readItemsDatabaseManager: ReadItemsDatabaseManager): LmmReadItemsManager =
            LmmReadItemsManager(bus, ReadItemsDatabaseReader(readItemsDatabaseManager),
                    ReadItemsDatabaseWriter(readItemsDatabaseManager), ReadItemsDatabaseCleaner(readItemsDatabaseManager))

    /** Picasso's downloader on the classic graph's client (the served Picasso's own OkHttp3Downloader). */
    @Provides
    @Singleton
    internal fun providerOkHttpDownloader(okHttpClient: OkHttpClient): OkHttp3Downloader = OkHttp3Downloader(okHttpClient)

    /**
     * Picasso downloads over the shared OkHttpClient, so image requests carry the same cookie jar
     * as the Retrofit service.
     */
    @Provides
    @Singleton
    internal fun providePicasso(context: Context, okHttp3Downloader: OkHttp3Downloader): Picasso =
            Picasso.Builder(context).downloader(okHttp3Downloader).build()

    /**
     * Singleton, so every injection of SubscriptionPresenter in this graph shares one presenter.
     * It is built on the shared billing manager, inventory retriever, initializer and offer
     * retriever, so its state is shared by every screen that uses it.
     */
    @Provides
    @Singleton
    internal fun provideSubscriptionPresenter(context: Context, accountController: AccountController, billingManager: BillingManager,
                                              preferencesManager: PreferencesManager, configurationManager: ConfigurationManager,
                                              lmmRetrofitService: LmmRetrofitService, purchaseStateTagger: PurchaseStateTagger,
                                              tagDispatcher: TagDispatcher, analyticsManager: AnalyticsManager,
                                              productInventoryRetriever: ProductInventoryRetriever,
                                              billingInitializer: BillingInitializer,
                                              billingOfferRetriever: BillingOfferRetriever): SubscriptionPresenter =
            SubscriptionPresenterImpl(context, accountController, billingManager, preferencesManager, purchaseStateTagger,
                    productInventoryRetriever, billingInitializer, billingOfferRetriever)

    /**
     * The manager reaches the same singleton edition files, selections, cleaner, configuration and
     * preferences that the rest of the graph uses, and AccountModule exposes this instance as
     * AccountStatusInterface.
     */
    @Provides
    @Singleton
    internal fun provideUserStatusChangedManager(context: Context, clearEditionManager: ClearEditionManager,
                                                 editionFileManager: EditionFileManager, selectionManager: SelectionManager,
                                                 configurationManager: ConfigurationManager,
                                                 preferencesManager: PreferencesManager): UserStatusChangedManager =
            UserStatusChangedManager(context, clearEditionManager, editionFileManager, selectionManager, configurationManager,
                    preferencesManager)

    /** Remote Config (through its stand-in), read by the classic FirebaseRemoteConfigUtils. */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
