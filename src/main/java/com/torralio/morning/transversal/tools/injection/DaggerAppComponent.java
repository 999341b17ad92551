/*
 * Builds and holds the application's object graph. The builder takes the Application and creates
 * every module with its no-argument constructor; the constructor then runs initialize, which
 * assigns each provider field in dependency order. Providers wrapped in DoubleCheck hand out one
 * instance for the life of the component. The other providers, and the private get helpers, build
 * a new object or make a new module call on every use. Public accessors and inject methods read
 * those fields, and twelve screen classes reach their own subcomponents through one class-keyed
 * map that every dispatching injector here is built from.
 */
package com.torralio.morning.transversal.tools.injection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.picasso.OkHttp3Downloader;
import com.torralio.android.account.AccountController;
import com.torralio.android.account.AccountStatusInterface;
import com.torralio.android.account.FlushableCookieJar;
import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.android.account.subscription.helper.SubscriptionUrls;
import com.torralio.android.account.subscription.helper.UnfinishedChannelInAppPurchaseScreenBlocker;
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenter;
import com.torralio.android.account.subscription.presenter.SubscriptionPreviewPresenterImpl;
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;
import com.torralio.android.account.subscription.view.SubscriptionAuthenticationActivity;
import com.torralio.android.account.subscription.view.SubscriptionAuthenticationActivity_MembersInjector;
import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity;
import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity_MembersInjector;
import com.torralio.android.account.subscription.view.SubscriptionRegistrationActivity;
import com.torralio.android.account.subscription.view.SubscriptionRegistrationActivity_MembersInjector;
import com.torralio.android.account.ui.AlertsPreferencesFragment;
import com.torralio.android.account.ui.AlertsPreferencesFragment_MembersInjector;
import com.torralio.android.account.ui.RestorePurchaseFragment;
import com.torralio.android.account.ui.RestorePurchaseFragment_MembersInjector;
import com.torralio.android.account.ui.AuthenticationActivity;
import com.torralio.android.account.ui.AnalyticsSourceGetter;
import com.torralio.android.account.ui.AppPreferencesNavigation;
import com.torralio.android.account.ui.BillingOffers;
import com.torralio.android.account.ui.CustomerCareLauncher;
import com.torralio.android.account.ui.PreferencesActivity;
import com.torralio.android.account.ui.PreferencesActivity_MembersInjector;
import com.torralio.android.account.ui.PreferencesListActivity;
import com.torralio.android.account.ui.PreferencesListActivity_MembersInjector;
import com.torralio.android.account.ui.PreferencesListFragment;
import com.torralio.android.account.ui.PreferencesListFragment_MembersInjector;
import com.torralio.android.account.ErrorHandler;
import unnamed.GoogleSignInHelper;
import unnamed.SilentLoginService;
import unnamed.SubscriptionConfigurationImpl;
import com.torralio.morning.account.pricinginfo.AppPreferencesNavigationImpl;
import com.torralio.morning.account.ui.activities.SubscriptionActivity;
import com.torralio.morning.account.ui.activities.SubscriptionActivity_MembersInjector;
import com.torralio.morning.account.ui.activities.TaggingSubscriptionPreviewFragment;
import com.torralio.morning.account.ui.activities.TaggingSubscriptionPreviewFragment_MembersInjector;
import com.torralio.android.account.ui.PreferencesUrls;
import com.torralio.android.account.ui.RegistrationActivity;
import com.torralio.android.account.ui.RegistrationActivity_MembersInjector;
import com.torralio.android.account.ui.RestorePurchasePresenter;
import com.torralio.android.account.ui.TextStyleManagerInterface;
import com.torralio.android.analytics.Analytics;
import com.torralio.android.billing.BillingAnalytics;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.initialization.BillingInitializer;
import com.torralio.android.billing.initialization.BillingKeyProvider;
import com.torralio.android.billing.inventory.ProductInventoryRetriever;
import com.torralio.android.billing.transversal.IabHelper;
import com.torralio.android.common.webview.UrlOpener;
import com.torralio.android.readmarker.database.ReadItemsDatabaseManager;
import com.torralio.androidapp.customercare.CustomerCareConfiguration;
import com.torralio.androidapp.customercare.CustomerCareHelper;
import com.torralio.capping.CappingConfiguration;
import com.torralio.capping.CappingLifecycle;
import com.torralio.capping.CappingManager;
import com.torralio.capping.CappingManagerImpl;
import com.torralio.capping.CappingManagerImpl_Factory;
import com.torralio.capping.network.CappingApiService;
import com.torralio.capping.network.CappingApiServiceImpl;
import com.torralio.capping.network.CappingApiServiceImpl_Factory;
import com.torralio.capping.network.CappingNetworkBuilder_Factory;
import com.torralio.capping.network.CappingNetworkService;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.MorningApplication_MembersInjector;
import com.torralio.morning.analytics.AcpmAnalytics;
import com.torralio.morning.analytics.AcpmAnalytics_Factory;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.analytics.AnalyticsManager_Factory;
import com.torralio.morning.analytics.AnalyticsSourceGetterImpl;
import com.torralio.morning.analytics.AtAnalyticsProvider;
import com.torralio.morning.analytics.AtAnalyticsProvider_Factory;
import com.torralio.morning.analytics.DurationConverter;
import com.torralio.morning.analytics.DurationConverter_Factory;
import com.torralio.morning.analytics.TrackerBuilder;
import com.torralio.morning.analytics.mapper.MapperAmplitudeSource;
import com.torralio.morning.analytics.mapper.MapperAmplitudeSource_Factory;
import com.torralio.morning.analytics.providers.AmplitudeAnalyticsProvider;
import com.torralio.morning.analytics.providers.AmplitudeAnalyticsProvider_Factory;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.resource.EmbeddedTypefaceController;
import com.torralio.morning.article.ui.activity.ArticleActivity;
import com.torralio.morning.article.ui.activity.ArticleActivity_MembersInjector;
import com.torralio.morning.capping.LmmCappingConfiguration;
import com.torralio.morning.capping.LmmCappingConfiguration_Factory;
import com.torralio.morning.capping.di.CappingModule;
import com.torralio.morning.capping.di.CappingModule_ProvideCappingConfigurationFactory;
import com.torralio.morning.capping.di.CappingModule_ProvideCappingLifecycleFactory;
import com.torralio.morning.capping.di.CappingModule_ProvideCappingManagerFactory;
import com.torralio.morning.capping.di.CappingModule_ProvideCappingNetworkServiceFactory;
import com.torralio.morning.capping.di.CappingModule_ProvideCappingServiceFactory;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule_ProvideConfigurationErrorListenerFactory;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule_ProvideConfigurationManagerFactory;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule_ProvideConfigurationResponseListenerFactory;
import com.torralio.morning.configuration.tools.injection.ConfigurationModule_ProvideFetchConfigurationFromCacheTaskFactory;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationErrorListener;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationResponseListener;
import com.torralio.morning.configuration.tools.task.FetchConfigurationFromCacheTask;
import com.torralio.morning.push.manager.FcmPreferencesManager;
import com.torralio.morning.push.manager.FcmPreferencesManager_Factory;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.push.service.FirebaseListenerService;
import com.torralio.morning.push.service.FirebaseListenerService_MembersInjector;
import com.torralio.morning.selection.manager.CompleteSelectionManager;
import com.torralio.morning.selection.manager.CompleteSelectionManager_Factory;
import com.torralio.morning.selection.manager.PartialSelectionManager;
import com.torralio.morning.selection.manager.PartialSelectionManager_Factory;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.selection.manager.SelectionManager_Factory;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.listener.PushConfigurationListener;
import com.torralio.morning.transversal.manager.ClearEditionManager;
import com.torralio.morning.transversal.manager.CustomerCareLauncherImpl;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.RatingManager;
import com.torralio.morning.transversal.manager.SurveyManager;
import com.torralio.morning.transversal.manager.SurveyManager_Factory;
import com.torralio.morning.transversal.manager.TypefaceManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper;
import com.torralio.morning.transversal.manager.analytics.FirebaseTagWrapper;
import com.torralio.morning.transversal.manager.analytics.FirebaseTagWrapper_Factory;
import com.torralio.morning.transversal.manager.analytics.PurchaseStateTagger;
import com.torralio.morning.transversal.manager.analytics.PurchaseStateTagger_Factory;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.manager.analytics.advertising_id.AdvertisingIdClientWrapper;
import com.torralio.morning.transversal.manager.analytics.advertising_id.SafeAdvertisingIdFetch;
import com.torralio.morning.transversal.manager.analytics.advertising_id.SafeAdvertisingIdFetch_Factory;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.AppInfo;
import com.torralio.morning.transversal.tools.AppInfo_Factory;
import com.torralio.morning.transversal.tools.BrandedArticleManager;
import com.torralio.morning.transversal.tools.DeviceInfo;
import com.torralio.morning.transversal.tools.DeviceInfo_Factory;
import com.torralio.morning.transversal.tools.ExternalUrlOpener;
import com.torralio.morning.transversal.tools.MyA4SIdsProvider;
import com.torralio.morning.transversal.tools.MyA4SIdsProvider_Factory;
import com.torralio.morning.transversal.tools.customercare.LmmCustomerCareConfiguration;
import com.torralio.morning.transversal.tools.customercare.LmmCustomerCareConfiguration_Factory;
import com.torralio.morning.transversal.tools.firebase.FirebaseAnalyticsUtils;
import com.torralio.morning.transversal.tools.firebase.FirebaseAnalyticsUtils_Factory;
import com.torralio.morning.transversal.tools.firebase.FirebaseRemoteConfigUtils;
import com.torralio.morning.transversal.tools.firebase.FirebaseUserPropertiesTagger;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.CacheManager_Factory;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;
import com.torralio.morning.transversal.ui.fragment.BaseFragment;
import com.torralio.morning.transversal.ui.fragment.BaseFragment_MembersInjector;
import com.torralio.morning.transversal.ui.view.AppRatingView;
import com.torralio.morning.transversal.ui.view.TypefaceTextView;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * Allows dependency injection for Application and all its dependencies.
 */
public final class DaggerAppComponent implements AppComponent {


  /**
   * Supplies the factory for the account-ui RegistrationActivity subcomponent. It is one of the
   * twelve values in the class map. Like the other eleven factory providers below, it is assigned
   * near the end of initialize and is read only when the map helper runs.
   */
  private Provider<ActivityBuilder_BindRegistrationActivity
      .RegistrationActivitySubcomponent.Factory>
      registrationActivitySubcomponentFactoryProvider;









  /**
   * Map value for SubscriptionRegistrationActivity. Its subcomponent sets the dispatching
   * injector, the billing persistor, the account controller, Analytics and a new Google sign-in
   * helper.
   */
  private Provider<ActivityBuilder_BindSubscriptionRegistrationActivity
      .SubscriptionRegistrationActivitySubcomponent.Factory>
      subscriptionRegistrationActivitySubcomponentFactoryProvider;

  /**
   * Map value for SubscriptionPreviewActivity. Its subcomponent builds a new preview presenter on
   * each injection.
   */
  private Provider<ActivityBuilder_BindSubscriptionPreviewActivity
      .SubscriptionPreviewActivitySubcomponent.Factory>
      subscriptionPreviewActivitySubcomponentFactoryProvider;

  /**
   * Keyed in the map under SubscriptionAuthenticationActivity, although its builder type carries
   * the BindAuthenticationRegistrationActivity name.
   */
  private Provider<ActivityBuilder_BindAuthenticationRegistrationActivity
      .SubscriptionAuthenticationActivitySubcomponent.Factory>
      subscriptionAuthenticationActivitySubcomponentFactoryProvider;
  /**
   * Map value for AuthenticationActivity. Its subcomponent assigns the activity's fields directly
   * and calls no members injector.
   */
  private Provider<ActivityBuilder_BindAuthenticationActivity
      .AuthenticationActivitySubcomponent.Factory>
      authenticationActivitySubcomponentFactoryProvider;
  /**
   * Map value for AlertsPreferencesFragment. It is the only subcomponent here whose dispatching
   * injector is typed for Fragment.
   */
  private Provider<FragmentBuilder_BindAlertsPreferencesFragment
      .AlertsPreferencesFragmentSubcomponent.Factory>
      alertsPreferencesFragmentSubcomponentFactoryProvider;
  /**
   * Map value for RestorePurchaseFragment. Its subcomponent builds a new restore presenter per
   * injection.
   */
  private Provider<FragmentBuilder_BindRestorePurchaseFragment
      .RestorePurchaseFragmentSubcomponent.Factory>
      restorePurchaseFragmentSubcomponentFactoryProvider;
  /**
   * Map value for PreferencesActivity. Its subcomponent sets only the dispatching injector and the
   * account controller.
   */
  private Provider<ActivityBuilder_BindPreferencesActivity
      .PreferencesActivitySubcomponent.Factory>
      preferencesActivitySubcomponentFactoryProvider;
  /**
   * Map value for PreferencesListFragment, which receives the most members of any subcomponent
   * here.
   */
  private Provider<FragmentBuilder_BindPreferencesListFragment
      .PreferencesListFragmentSubcomponent.Factory>
      preferencesListFragmentSubcomponentFactoryProvider;
  /**
   * Map value for PreferencesListActivity.
   */
  private Provider<ActivityBuilder_BindPreferencesListActivity
      .PreferencesListActivitySubcomponent.Factory>
      preferencesListActivitySubcomponentFactoryProvider;
  /**
   * Map value for SubscriptionActivity. Its subcomponent injects the BaseActivity members and then
   * the activity's own members, most of them as providers.
   */
  private Provider<ActivityBuilder_BindSubscriptionActivity
      .SubscriptionActivitySubcomponent.Factory>
      subscriptionActivitySubcomponentFactoryProvider;
  /**
   * Keyed under TaggingSubscriptionPreviewFragment. Its factory null-checks the fragment and then
   * discards it.
   */
  private Provider<FragmentBuilder_BindSubscriptionFragment
      .SubscriptionFragmentSubcomponent.Factory>
      subscriptionFragmentSubcomponentFactoryProvider;

  /**
   * Cached by DoubleCheck: the first get() builds the manager and every later get() returns that
   * same instance. The manager is shared by analyticsManager(), every BaseActivity,
   * ArticleActivity and SubscriptionActivity.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Unscoped. Each get() would build a new CappingManagerImpl, but only the cached CappingManager
   * provider reads this field.
   */
  private Provider<CappingManagerImpl> cappingManagerImplProvider;

  /**
   * Unscoped. It is read only by the unscoped CappingApiService provider, which in turn feeds
   * CappingManagerImpl.
   */
  private Provider<CappingApiServiceImpl> cappingApiServiceImplProvider;

  /**
   * Cached. It is one of the two inputs the AnalyticsModule combines into the shared Analytics
   * instance.
   */
  private Provider<AtAnalyticsProvider> atAnalyticsProvider;

  /**
   * Unscoped, so each get() makes a new AppInfo. Only the amplitude provider reads it.
   */
  private Provider<AppInfo> appInfoProvider;

  /**
   * Unscoped, so each get() makes a new mapper from the Context. Only the amplitude provider reads
   * it.
   */
  private Provider<MapperAmplitudeSource> mapperAmplitudeSourceProvider;

  /**
   * Cached. It is the second input to the combined Analytics instance.
   */
  private Provider<AmplitudeAnalyticsProvider> amplitudeAnalyticsProvider;


  /**
   * Cached and built from the configuration manager. acpmAnalytics(), ArticleActivity and
   * MorningApplication all receive this same instance.
   */
  private Provider<AcpmAnalytics> acpmAnalyticsProvider;

  /**
   * Wraps the Application given to the builder, so every get() returns that exact object.
   */
  private Provider<Application> applicationProvider;

  /**
   * Cached. The configuration fetch task, the response listener and the configuration manager all
   * use this one cache manager.
   */
  private Provider<CacheManager> cacheManagerProvider;

  /**
   * Cached. It is one half of SelectionManager.
   */
  private Provider<CompleteSelectionManager> completeSelectionManagerProvider;

  /**
   * Unscoped, so each get() builds a new DeviceInfo. It is read by the At analytics provider, the
   * capping configuration and the customer care configuration.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Cached, with no inputs. Only the analytics manager reads it.
   */
  private Provider<DurationConverter> durationConverterProvider;

  /**
   * Unscoped and read only by the customer care configuration. getFcmPreferencesManager constructs
   * its own instance without this field.
   */
  private Provider<FcmPreferencesManager> fcmPreferencesManagerProvider;

  /**
   * Cached around the shared FirebaseAnalytics. Each incentive screen manager built by this class
   * receives it.
   */
  private Provider<FirebaseAnalyticsUtils> firebaseAnalyticsUtilsProvider;

  /**
   * Unscoped, but only the cached TagDispatcher provider reads it, so the TagDispatcher holds the
   * wrapper built when it is first resolved.
   */
  private Provider<FirebaseTagWrapper> firebaseTagWrapperProvider;

  private Provider<LmmCappingConfiguration> lmmCappingConfigurationProvider;

  /**
   * Unscoped. The cached CustomerCareConfiguration provider wraps it.
   */
  private Provider<LmmCustomerCareConfiguration> lmmCustomerCareConfigurationProvider;

  /**
   * Cached and built from the preferences manager. a4sProvider() returns it.
   */
  private Provider<MyA4SIdsProvider> myA4SIdsProvider;

  /**
   * Cached. It is the other half of SelectionManager.
   */
  private Provider<PartialSelectionManager> partialSelectionManagerProvider;

  /**
   * Unscoped. Only the cached SafeAdvertisingIdFetch provider reads it.
   */
  private Provider<AdvertisingIdClientWrapper> provideAdvertisingIdClientWrapper$lmm_googleplayReleaseProvider;

  /**
   * Cached. Every screen, service and presenter that takes Analytics here receives this one
   * combined instance.
   */
  private Provider<Analytics> provideAnalytics$lmm_googleplayReleaseProvider;

  /**
   * Cached and built from the Application, not the Context. It is the most widely injected object
   * in this graph.
   */
  private Provider<AccountController> provideAuthenticationController$lmm_googleplayReleaseProvider;

  /**
   * Cached, with no inputs. The complete and partial selection managers and selectionCounter()
   * share it.
   */
  private Provider<BrandedArticleManager> provideBrandedArticleManager$lmm_googleplayReleaseProvider;

  /**
   * Cached, so the edition downloader, the read items manager, base activities and fragments, the
   * push service and each logout receiver all use one bus.
   */
  private Provider<Bus> provideBus$lmm_googleplayReleaseProvider;

  /**
   * Cached. The capping API service and the manager both receive this configuration.
   */
  private Provider<CappingConfiguration> provideCappingConfigurationProvider;

  /**
   * Cached, with no inputs beyond the module.
   */
  private Provider<CappingLifecycle> provideCappingLifecycleProvider;

  /**
   * Cached. MorningApplication and cappingManager() get the same manager.
   */
  private Provider<CappingManager> provideCappingManagerProvider;

  /**
   * Unscoped. Each get() builds a network service from the shared OkHttpClient and a
   * CappingNetworkBuilder factory.
   */
  private Provider<CappingNetworkService> provideCappingNetworkServiceProvider;

  /**
   * Unscoped. It wraps whatever CappingApiServiceImpl the provider above returns.
   */
  private Provider<CappingApiService> provideCappingServiceProvider;

  /**
   * Cached. It is built from the edition file manager, the selection manager and the configuration
   * manager.
   */
  private Provider<ClearEditionManager> provideClearEditionManager$lmm_googleplayReleaseProvider;

  /**
   * Unscoped, so each get() makes a new module call. Only the configuration manager reads it.
   */
  private Provider<ConfigurationErrorListener> provideConfigurationErrorListenerProvider;

  /**
   * Cached. Almost every part of the graph reads configuration through this one manager.
   */
  private Provider<ConfigurationManager> provideConfigurationManagerProvider;

  /**
   * Unscoped. Only the configuration manager reads it, when that manager is first built.
   */
  private Provider<ConfigurationResponseListener> provideConfigurationResponseListenerProvider;

  /**
   * Unscoped. Each get() asks the AppModule again for a Context from the Application.
   */
  private Provider<Context> provideContext$lmm_googleplayReleaseProvider;

  /**
   * Cached, so every CustomerCareHelper built by this class receives the same configuration.
   */
  private Provider<CustomerCareConfiguration> provideCustomerCareConfigurationProvider;

  /**
   * Unscoped String source from EditionConfModule. It is passed to the fetch task, the response
   * listener and the configuration manager.
   */
  private Provider<String> provideEditionConfigurationUrlProvider;

  /**
   * Cached. It is built from the configuration manager, the edition file manager and the bus.
   */
  private Provider<EditionDownloaderManager> provideEditionFileDownloader$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the Context and the preferences manager.
   */
  private Provider<EditionFileManager> provideEditionFileManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the Context.
   */
  private Provider<EmbeddedTypefaceController> provideEmbeddedTypefaceController$lmm_googleplayReleaseProvider;

  /**
   * Cached. It reads through the Retrofit service, the object mapper, the cache manager and the
   * edition URL.
   */
  private Provider<FetchConfigurationFromCacheTask> provideFetchConfigurationFromCacheTaskProvider;

  /**
   * Cached. getFirebaseRemoteConfigUtils wraps this one instance on every call.
   */
  private Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * Cached, so the jar inside the OkHttpClient is the same object that MorningApplication
   * receives.
   */
  private Provider<FlushableCookieJar> provideFlushableCookieJar$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the Context.
   */
  private Provider<NetworkManager> provideNetworkManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. The Retrofit service, the cache manager, the fetch task and the partial selection
   * manager all use this one mapper.
   */
  private Provider<ObjectMapper> provideObjectMapper$lmm_googleplayReleaseProvider;

  /**
   * Cached. The Retrofit service, the Picasso downloader, the capping network service and
   * MorningApplication share this client.
   */
  private Provider<OkHttpClient> provideOkHttpClient$lmm_googleplayReleaseProvider;

  /**
   * Cached. It loads images through the shared OkHttp downloader.
   */
  private Provider<Picasso> providePicasso$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the Context.
   */
  private Provider<PreferencesManager> providePreferencesManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the Context.
   */
  private Provider<RatingManager> provideRatingManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. Only the read items manager reads it.
   */
  private Provider<ReadItemsDatabaseManager> provideReadDatabaseManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the bus and the read database manager, and the complete selection
   * manager reads it.
   */
  private Provider<LmmReadItemsManager> provideReadItemsManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the shared client and mapper.
   */
  private Provider<LmmRetrofitService> provideRetrofitService$lmm_googleplayReleaseProvider;

  /**
   * Cached. Both billing persistors wrap this one instance.
   */
  private Provider<SharedPreferences> provideSharedPreferences$lmm_googleplayReleaseProvider;

  /**
   * Cached. Only the OkHttpClient provider reads it.
   */
  private Provider<SSLSocketFactory> provideSocketFactory$lmm_googleplayReleaseProvider;

  /**
   * Cached. Built around the firebase tag wrapper.
   */
  private Provider<TagDispatcher> provideTagDispatcher$lmm_googleplayReleaseProvider;

  /**
   * Cached. The analytics manager and the At provider both use it.
   */
  private Provider<TrackerBuilder> provideTrackerBuilder$lmm_googleplayReleaseProvider;

  /**
   * Cached. getTextStyleManagerInterface reads it for SubscriptionPreviewActivity.
   */
  private Provider<TypefaceManager> provideTypefaceManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. The AccountStatusInterface adapter and both account helper members of
   * SubscriptionActivity resolve to this one manager.
   */
  private Provider<UserStatusChangedManager> provideUserStatusChangedManager$lmm_googleplayReleaseProvider;

  /**
   * Cached. It wraps the shared OkHttpClient.
   */
  private Provider<OkHttp3Downloader> providerOkHttpDownloader$lmm_googleplayReleaseProvider;

  /**
   * Cached. It is built from the Context.
   */
  private Provider<FirebaseAnalytics> providesFirebaseAnalytics$lmm_googleplayReleaseProvider;

  /**
   * Unscoped and read only by the tag wrapper provider. getFirebaseAnalyticsWrapper calls the
   * module directly instead.
   */
  private Provider<FirebaseAnalyticsWrapper> providesFirebaseAnalyticsWrapper$lmm_googleplayReleaseProvider;

  /**
   * Cached. Built from the preferences manager and TagDispatcher; each subscription presenter
   * receives it.
   */
  private Provider<PurchaseStateTagger> purchaseStateTaggerProvider;

  /**
   * Cached. safeAdvertisingIdFetch() returns it.
   */
  private Provider<SafeAdvertisingIdFetch> safeAdvertisingIdFetchProvider;

  /**
   * Cached. It combines the complete and partial selection managers.
   */
  private Provider<SelectionManager> selectionManagerProvider;

  /**
   * Cached. It is built from the Context.
   */
  private Provider<SurveyManager> surveyManagerProvider;

  /**
   * Kept so that context() can rebuild the Context on each call without using any provider field.
   */
  private final Application application;

  /**
   * Kept for the get helpers and accessors that call AppModule provide methods directly rather
   * than through a provider.
   */
  private final AppModule appModule;

  /**
   * Kept for the AccountModule calls made in the get helpers and subcomponents at injection time.
   */
  private final AccountModule accountModule;

  /**
   * Used only by getFirebaseRemoteConfigUtils.
   */
  private final FirebaseModule firebaseModule;

  /**
   * Used only by getCustomerCareHelper.
   */
  private final CustomerCareModule customerCareModule;


  /**
   * Stores only the modules that code outside initialize calls. The configuration, edition,
   * analytics, tagging and capping modules are captured by the factories inside initialize and
   * need no field. These assignments come before initialize, so context() works even while
   * initialize is running.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      ConfigurationModule configurationModuleParam,
      EditionConfModule editionConfModuleParam,
      AccountModule accountModuleParam,
      AnalyticsModule analyticsModuleParam,
      TaggingModule taggingModuleParam,
      FirebaseModule firebaseModuleParam,
      CappingModule cappingModuleParam,
      CustomerCareModule customerCareModuleParam,
      Application applicationParam) {
    this.application = applicationParam;
    this.appModule = appModuleParam;
    this.accountModule = accountModuleParam;
    this.firebaseModule = firebaseModuleParam;
    this.customerCareModule = customerCareModuleParam;
    initialize(appModuleParam,
        configurationModuleParam,
        editionConfModuleParam,
        accountModuleParam,
        analyticsModuleParam,
        taggingModuleParam,
        firebaseModuleParam,
        cappingModuleParam,
        customerCareModuleParam,
        applicationParam);
  }

  /**
   * Builder method.
   */
  public static AppComponent.Builder builder() {
    // The caller must pass the Application to the returned builder before build(), which checks
    // it.
    return new DaggerAppComponent.Builder();
  }

  /**
   * Nothing in this class keeps the result, so each call goes back to the module.
   * getBillingManager, getProductInventoryRetriever and getBillingInitializer each make their own
   * call; a single subscriptionManager() call therefore makes three.
   */
  private IabHelper getIabHelper() {
    return AppModule_ProvideIabHelper$lmm_googleplayReleaseFactory
        .provideIabHelper$lmm_googleplayRelease(appModule, context());
  }

  /**
   * Built from a fresh IabHelper module call. It is used by subscriptionManager(), the preview
   * presenter, the restore presenter and SubscriptionActivity.
   */
  private BillingManager getBillingManager() {
    return AppModule_ProvideBillingManager$lmm_googleplayReleaseFactory
        .provideBillingManager$lmm_googleplayRelease(appModule, getIabHelper());
  }

  /**
   * Used only by subscriptionManager().
   */
  private ProductInventoryRetriever getProductInventoryRetriever() {
    return AppModule_ProvideProductInventoryRetriever$lmm_googleplayReleaseFactory
        .provideProductInventoryRetriever$lmm_googleplayRelease(appModule, getIabHelper());
  }

  /**
   * A new module call with the Context on every use. Only getBillingInitializer reads it.
   */
  private BillingKeyProvider getBillingKeyProvider() {
    return AppModule_ProvideBillingKeyProvider$lmm_googleplayReleaseFactory
        .provideBillingKeyProvider$lmm_googleplayRelease(appModule, context());
  }

  /**
   * Combines a new IabHelper call and a new key provider call. Its callers are
   * subscriptionManager(), the preview presenter and the restore presenter.
   */
  private BillingInitializer getBillingInitializer() {
    return AppModule_ProvideBillingInitializer$lmm_googleplayReleaseFactory
        .provideBillingInitializer$lmm_googleplayRelease(appModule,
            getIabHelper(),
            getBillingKeyProvider());
  }

  /**
   * A new retriever per call around the cached configuration manager. The restore screen reaches
   * it through getBillingOffers.
   */
  private BillingOfferRetriever getBillingOfferRetriever() {
    return AppModule_ProvideBillingOfferRetriever$lmm_googleplayReleaseFactory
        .provideBillingOfferRetriever$lmm_googleplayRelease(appModule,
            provideConfigurationManagerProvider.get());
  }

  /**
   * A new persistor per call, always around the one cached SharedPreferences. It is called
   * separately for each screen and for MorningApplication.
   */
  private BillingInformationPersistor getBillingInformationPersistor() {
    return AppModule_ProvideBillingInfoPersistor$lmm_googleplayReleaseFactory
        .provideBillingInfoPersistor$lmm_googleplayRelease(appModule,
            provideSharedPreferences$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Constructed directly, so every call makes a new UrlManager from the Context and the cached
   * configuration manager.
   */
  private UrlManager getUrlManager() {
    return new UrlManager(context(), provideConfigurationManagerProvider.get());
  }

  /**
   * Wraps a fresh UrlManager through the AccountModule. Each screen blocker and each preview
   * presenter gets its own.
   */
  private SubscriptionUrls getSubscriptionUrls() {
    return AccountModule_ProvideSubscriptionUrlsFactory
        .provideSubscriptionUrls(accountModule,
            getUrlManager());
  }

  /**
   * Each inAppPurchaseScreenBlocker() call, and so each BaseActivity injection, builds one of
   * these. The persistor, URLs and UrlManager inside it are new; only the account controller and
   * Analytics are shared.
   */
  private UnfinishedChannelInAppPurchaseScreenBlocker
      getUnfinishedChannelInAppPurchaseScreenBlocker() {
    return new UnfinishedChannelInAppPurchaseScreenBlocker(
        getBillingInformationPersistor(),
        provideAuthenticationController$lmm_googleplayReleaseProvider.get(),
        getSubscriptionUrls(),
        provideAnalytics$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Constructed directly rather than through fcmPreferencesManagerProvider. Each
   * notificationsRegisterController() call gets its own.
   */
  private FcmPreferencesManager getFcmPreferencesManager() {
    return new FcmPreferencesManager(context());
  }

  /**
   * Wraps the cached FirebaseRemoteConfig, but a new wrapper is built each call.
   * MorningApplication gets two: one directly and one inside the user properties tagger.
   */
  private FirebaseRemoteConfigUtils getFirebaseRemoteConfigUtils() {
    return FirebaseModule_ProvidesFirebaseRemoteConfigUtilsFactory
        .providesFirebaseRemoteConfigUtils(firebaseModule,
            provideFirebaseRemoteConfigProvider.get());
  }

  /**
   * A new instance per call. ArticleActivity injection calls this twice, so its BaseActivity and
   * ArticleActivity A4SUtils members hold different objects.
   */
  private A4SUtils getA4SUtils() {
    return new A4SUtils(context());
  }

  /**
   * A new receiver per BaseActivity injection, always around the shared bus.
   */
  private AccountLogoutReceiver getAccountLogoutReceiver() {
    return new AccountLogoutReceiver(provideBus$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Combines the Context, the shared FirebaseAnalytics, the preferences manager, the account
   * controller and a fresh remote config wrapper. Only MorningApplication injection uses it.
   */
  private FirebaseUserPropertiesTagger getFirebaseUserPropertiesTagger() {
    return new FirebaseUserPropertiesTagger(context(),
        providesFirebaseAnalytics$lmm_googleplayReleaseProvider.get(),
        providePreferencesManager$lmm_googleplayReleaseProvider.get(),
        provideAuthenticationController$lmm_googleplayReleaseProvider.get(),
        getFirebaseRemoteConfigUtils());
  }

  /**
   * Calls the module directly with the cached FirebaseAnalytics and the Context, bypassing the
   * unscoped wrapper provider field.
   */
  private FirebaseAnalyticsWrapper getFirebaseAnalyticsWrapper() {
    return AppModule_ProvidesFirebaseAnalyticsWrapper$lmm_googleplayReleaseFactory
        .providesFirebaseAnalyticsWrapper$lmm_googleplayRelease(appModule,
            providesFirebaseAnalytics$lmm_googleplayReleaseProvider.get(),
            context());
  }

  /**
   * Wraps a fresh FirebaseAnalyticsWrapper. MorningApplication and SubscriptionActivity use it.
   */
  private BillingAnalytics getBillingAnalytics() {
    return AppModule_ProvideBillingAnalytics$lmm_googleplayReleaseFactory
        .provideBillingAnalytics$lmm_googleplayRelease(appModule,
            getFirebaseAnalyticsWrapper());
  }

  /**
   * A new module result around the cached TagDispatcher on each call.
   */
  private ConversionAnalytics getConversionAnalytics() {
    return AppModule_ProvideConversionAnalytics$lmm_googleplayReleaseFactory
        .provideConversionAnalytics$lmm_googleplayRelease(appModule,
            provideTagDispatcher$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Maps each injectable screen class to the provider of its subcomponent factory. Fragments and
   * activities share this one map, and every DispatchingAndroidInjector in the component is built
   * from it, whatever its type parameter. The size hint equals the number of put calls (the other screens: DaggerAppComponentOtherKinds). A new
   * screen needs its own put here, or an inject request for that class finds no factory. The
   * fields are read when this runs, and a new map is built on every call.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The raw Provider casts are needed because each field holds a Provider of a specific
    // subcomponent factory type, while the map's value type is Provider of AndroidInjector.Factory
    // of wildcard.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12).put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).put(SubscriptionRegistrationActivity.class, (Provider) subscriptionRegistrationActivitySubcomponentFactoryProvider).put(SubscriptionPreviewActivity.class, (Provider) subscriptionPreviewActivitySubcomponentFactoryProvider).put(SubscriptionAuthenticationActivity.class, (Provider) subscriptionAuthenticationActivitySubcomponentFactoryProvider).put(AuthenticationActivity.class, (Provider) authenticationActivitySubcomponentFactoryProvider).put(AlertsPreferencesFragment.class, (Provider) alertsPreferencesFragmentSubcomponentFactoryProvider).put(RestorePurchaseFragment.class, (Provider) restorePurchaseFragmentSubcomponentFactoryProvider).put(PreferencesActivity.class, (Provider) preferencesActivitySubcomponentFactoryProvider).put(PreferencesListFragment.class, (Provider) preferencesListFragmentSubcomponentFactoryProvider).put(PreferencesListActivity.class, (Provider) preferencesListActivitySubcomponentFactoryProvider).put(SubscriptionActivity.class, (Provider) subscriptionActivitySubcomponentFactoryProvider).put(TaggingSubscriptionPreviewFragment.class, (Provider) subscriptionFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * Called only from MorningApplication injection. Each call builds a new injector over a freshly
   * built map, and the empty string-keyed map leaves class keys as the only lookup.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Wraps a fresh offer retriever through the AccountModule. Only the restore presenter uses it.
   */
  private BillingOffers getBillingOffers() {
    return AccountModule_ProvideBillingOffersFactory
        .provideBillingOffers(accountModule,
            getBillingOfferRetriever());
  }

  /**
   * A module call around the cached configuration manager. Both the restore presenter and
   * PreferencesListFragment receive their own result.
   */
  private PreferencesUrls getPreferencesUrls() {
    return AccountModule_ProvideConditionsUrlsFactory
        .provideConditionsUrls(accountModule,
            provideConfigurationManagerProvider.get());
  }

  /**
   * Adapts the cached UserStatusChangedManager through the AccountModule.
   */
  private AccountStatusInterface getAccountStatusInterface() {
    return AccountModule_ProviderAccountStatusInterfaceFactory
        .providerAccountStatusInterface(accountModule,
            provideUserStatusChangedManager$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Each call wraps a new ExternalUrlOpener. PreferencesListFragment gets one directly and another
   * inside the customer care helper.
   */
  private UrlOpener getUrlOpener() {
    return AccountModule_ProvideUrlOpenerFactory
        .provideUrlOpener(accountModule,
            new ExternalUrlOpener());
  }

  /**
   * Combines the Context, a fresh UrlOpener and the cached customer care configuration.
   */
  private CustomerCareHelper getCustomerCareHelper() {
    return CustomerCareModule_ProvideCustomerCareHelperConfigurationFactory
        .provideCustomerCareHelperConfiguration(customerCareModule,
            context(),
            getUrlOpener(),
            provideCustomerCareConfigurationProvider.get());
  }

  /**
   * Pairs the cached configuration manager with a freshly built helper.
   */
  private CustomerCareLauncherImpl getCustomerCareLauncherImpl() {
    return new CustomerCareLauncherImpl(provideConfigurationManagerProvider.get(),
        getCustomerCareHelper());
  }

  /**
   * Only PreferencesListFragment injection calls this, building the whole chain of opener, helper,
   * implementation and launcher each time.
   */
  private CustomerCareLauncher getCustomerCareLauncher() {
    return AccountModule_ProvideCustomerCareLauncherFactory
        .provideCustomerCareLauncher(accountModule,
            getCustomerCareLauncherImpl());
  }

  /**
   * A new getter per call around the cached configuration manager.
   */
  private AnalyticsSourceGetterImpl getAnalyticsSourceGetterImpl() {
    return new AnalyticsSourceGetterImpl(provideConfigurationManagerProvider.get());
  }

  /**
   * Called twice per PreferencesListFragment injection: once for its own member and once inside
   * the preferences navigation. The fragment thus holds two separate getters.
   */
  private AnalyticsSourceGetter getAnalyticsSourceGetter() {
    return AccountModule_ProvideAnalyticsSourceGetterFactory
        .provideAnalyticsSourceGetter(accountModule,
            getAnalyticsSourceGetterImpl());
  }

  /**
   * Reads the typeface provider only when called, so running after initialize is enough.
   */
  private TextStyleManagerInterface getTextStyleManagerInterface() {
    return AccountModule_ProviderTextStyleManagerInterfaceFactory
        .providerTextStyleManagerInterface(accountModule,
            provideTypefaceManager$lmm_googleplayReleaseProvider.get());
  }

  /**
   * A new pricing persistor around the same cached SharedPreferences that the billing information
   * persistor uses.
   */
  private BillingPricingPersistor getBillingPricingPersistor() {
    return AppModule_ProvideBillingPricingPersistor$lmm_googleplayReleaseFactory
        .provideBillingPricingPersistor$lmm_googleplayRelease(appModule,
            provideSharedPreferences$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Built anew on each call. Its billing initializer and billing manager come from two separate
   * IabHelper calls, and its two persistors both wrap the one SharedPreferences. The setup
   * listener is a fresh AccountModule result.
   */
  private SubscriptionPreviewPresenterImpl getSubscriptionPreviewPresenterImpl() {
    return new SubscriptionPreviewPresenterImpl(getBillingPricingPersistor(),
        getBillingInitializer(),
        getBillingOfferRetriever(),
        AccountModule_ProvidesBillingSetupInitializerListenerFactory
            .providesBillingSetupInitializerListener(accountModule),
        getBillingManager(),
        provideAuthenticationController$lmm_googleplayReleaseProvider.get(),
        getSubscriptionUrls(),
        getBillingInformationPersistor(),
        provideAnalytics$lmm_googleplayReleaseProvider.get());
  }

  /**
   * Only SubscriptionPreviewActivity injection uses this, so each injection gets a new presenter.
   */
  private SubscriptionPreviewPresenter getSubscriptionPreviewPresenter() {
    return AccountModule_ProvideSubscriptionPreviewPresenterFactory
        .provideSubscriptionPreviewPresenter(accountModule,
            getSubscriptionPreviewPresenterImpl());
  }

  /**
   * Each create call receives a field's value at that moment. A provider field must therefore be
   * assigned above every line that passes it, or the factory would keep a null provider. Lines can
   * be moved only within those limits.
   */
  private void initialize(final AppModule appModuleParam,
      final ConfigurationModule configurationModuleParam,
      final EditionConfModule editionConfModuleParam,
      final AccountModule accountModuleParam,
      final AnalyticsModule analyticsModuleParam,
      final TaggingModule taggingModuleParam,
      final FirebaseModule firebaseModuleParam,
      final CappingModule cappingModuleParam,
      final CustomerCareModule customerCareModuleParam,
      final Application applicationParam) {
    this.provideBus$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideBus$lmm_googleplayReleaseFactory.create(appModuleParam));
    // Wrapping the Application as a Provider lets the module factories below take it like any
    // other input.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Left unscoped: every Context request calls the module again with the same Application. All
    // later lines that need a Context take this field.
    this.provideContext$lmm_googleplayReleaseProvider = AppModule_ProvideContext$lmm_googleplayReleaseFactory.create(appModuleParam, applicationProvider);
    this.provideFlushableCookieJar$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideFlushableCookieJar$lmm_googleplayReleaseFactory.create(appModuleParam));
    this.provideSocketFactory$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideSocketFactory$lmm_googleplayReleaseFactory.create(appModuleParam));
    // Comes after the Context, cookie jar and socket factory it needs. Later, Retrofit, the
    // Picasso downloader and the capping network service all take this cached client.
    this.provideOkHttpClient$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClient$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider, provideFlushableCookieJar$lmm_googleplayReleaseProvider, provideSocketFactory$lmm_googleplayReleaseProvider));
    this.provideObjectMapper$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideObjectMapper$lmm_googleplayReleaseFactory.create(appModuleParam));
    // Needs both the client and the mapper above.
    this.provideRetrofitService$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory.create(appModuleParam, provideOkHttpClient$lmm_googleplayReleaseProvider, provideObjectMapper$lmm_googleplayReleaseProvider));
    // Reads the Application provider directly, not the Context provider.
    this.provideAuthenticationController$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideAuthenticationController$lmm_googleplayReleaseFactory.create(appModuleParam, applicationProvider));
    this.providePreferencesManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvidePreferencesManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    // Must follow the preferences manager it is built from.
    this.provideEditionFileManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideEditionFileManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider, providePreferencesManager$lmm_googleplayReleaseProvider));
    this.cacheManagerProvider = DoubleCheck.provider(CacheManager_Factory.create(provideContext$lmm_googleplayReleaseProvider, provideObjectMapper$lmm_googleplayReleaseProvider));
    // Unscoped, so the URL is asked of the module again each time a consumer resolves it.
    this.provideEditionConfigurationUrlProvider = EditionConfModule_ProvideEditionConfigurationUrlFactory.create(editionConfModuleParam);
    // Needs the Retrofit service, the mapper, the cache manager and the URL, so all four are
    // assigned above.
    this.provideFetchConfigurationFromCacheTaskProvider = DoubleCheck.provider(ConfigurationModule_ProvideFetchConfigurationFromCacheTaskFactory.create(configurationModuleParam, provideRetrofitService$lmm_googleplayReleaseProvider, provideObjectMapper$lmm_googleplayReleaseProvider, cacheManagerProvider, provideEditionConfigurationUrlProvider));
    // Unscoped. It is read once, when the cached configuration manager is first built.
    this.provideConfigurationResponseListenerProvider = ConfigurationModule_ProvideConfigurationResponseListenerFactory.create(configurationModuleParam, provideContext$lmm_googleplayReleaseProvider, provideAuthenticationController$lmm_googleplayReleaseProvider, cacheManagerProvider, provideEditionConfigurationUrlProvider);
    this.provideConfigurationErrorListenerProvider = ConfigurationModule_ProvideConfigurationErrorListenerFactory.create(configurationModuleParam);
    // Takes seven inputs, all assigned above. Everything that reads configuration below must come
    // after this line: the downloader, the analytics providers, clear edition, user status, Acpm
    // and customer care.
    this.provideConfigurationManagerProvider = DoubleCheck.provider(ConfigurationModule_ProvideConfigurationManagerFactory.create(configurationModuleParam, cacheManagerProvider, provideRetrofitService$lmm_googleplayReleaseProvider, provideFetchConfigurationFromCacheTaskProvider, provideConfigurationResponseListenerProvider, provideConfigurationErrorListenerProvider, provideEditionConfigurationUrlProvider));
    // Needs the configuration manager, so it cannot move above the previous line.
    this.provideEditionFileDownloader$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideEditionFileDownloader$lmm_googleplayReleaseFactory.create(appModuleParam, provideConfigurationManagerProvider, provideEditionFileManager$lmm_googleplayReleaseProvider, provideBus$lmm_googleplayReleaseProvider));
    this.provideReadDatabaseManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideReadDatabaseManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    // Must follow both the bus and the read database manager.
    this.provideReadItemsManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideReadItemsManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideBus$lmm_googleplayReleaseProvider, provideReadDatabaseManager$lmm_googleplayReleaseProvider));
    this.provideRatingManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideRatingManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    this.providesFirebaseAnalytics$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvidesFirebaseAnalytics$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    // Unscoped. The tag wrapper on the next line is its only reader.
    this.providesFirebaseAnalyticsWrapper$lmm_googleplayReleaseProvider = AppModule_ProvidesFirebaseAnalyticsWrapper$lmm_googleplayReleaseFactory.create(appModuleParam, providesFirebaseAnalytics$lmm_googleplayReleaseProvider, provideContext$lmm_googleplayReleaseProvider);
    // Unscoped. The cached TagDispatcher keeps the single wrapper it builds on first resolution.
    this.firebaseTagWrapperProvider = FirebaseTagWrapper_Factory.create(providesFirebaseAnalyticsWrapper$lmm_googleplayReleaseProvider, provideContext$lmm_googleplayReleaseProvider, provideAuthenticationController$lmm_googleplayReleaseProvider, providePreferencesManager$lmm_googleplayReleaseProvider);
    this.provideTagDispatcher$lmm_googleplayReleaseProvider = DoubleCheck.provider(TaggingModule_ProvideTagDispatcher$lmm_googleplayReleaseFactory.create(taggingModuleParam, firebaseTagWrapperProvider));
    // Must follow TagDispatcher, which it takes as an input.
    this.purchaseStateTaggerProvider = DoubleCheck.provider(PurchaseStateTagger_Factory.create(providePreferencesManager$lmm_googleplayReleaseProvider, provideTagDispatcher$lmm_googleplayReleaseProvider));
    this.provideTrackerBuilder$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideTrackerBuilder$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    this.durationConverterProvider = DoubleCheck.provider(DurationConverter_Factory.create());
    // Needs the tracker builder, the duration converter and the configuration manager, all
    // assigned above.
    this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManager_Factory.create(provideContext$lmm_googleplayReleaseProvider, providePreferencesManager$lmm_googleplayReleaseProvider, provideAuthenticationController$lmm_googleplayReleaseProvider, provideTrackerBuilder$lmm_googleplayReleaseProvider, durationConverterProvider, provideConfigurationManagerProvider));
    this.provideEmbeddedTypefaceController$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideEmbeddedTypefaceController$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    this.surveyManagerProvider = DoubleCheck.provider(SurveyManager_Factory.create(provideContext$lmm_googleplayReleaseProvider));
    this.provideBrandedArticleManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideBrandedArticleManager$lmm_googleplayReleaseFactory.create(appModuleParam));
    // Needs the read items manager and the branded article manager from earlier lines.
    this.completeSelectionManagerProvider = DoubleCheck.provider(CompleteSelectionManager_Factory.create(provideContext$lmm_googleplayReleaseProvider, provideReadItemsManager$lmm_googleplayReleaseProvider, provideBrandedArticleManager$lmm_googleplayReleaseProvider));
    this.partialSelectionManagerProvider = DoubleCheck.provider(PartialSelectionManager_Factory.create(provideContext$lmm_googleplayReleaseProvider, provideObjectMapper$lmm_googleplayReleaseProvider, provideBrandedArticleManager$lmm_googleplayReleaseProvider));
    // Combines the two selection managers, so both lines above must run first.
    this.selectionManagerProvider = DoubleCheck.provider(SelectionManager_Factory.create(completeSelectionManagerProvider, partialSelectionManagerProvider));
    // Assigned here but read only by the billing persistor helpers at call time.
    this.provideSharedPreferences$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferences$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    // Unscoped. It must precede the At provider here, and the capping and customer care
    // configurations further down.
    this.deviceInfoProvider = DeviceInfo_Factory.create(provideContext$lmm_googleplayReleaseProvider, providePreferencesManager$lmm_googleplayReleaseProvider);
    this.atAnalyticsProvider = DoubleCheck.provider(AtAnalyticsProvider_Factory.create(provideContext$lmm_googleplayReleaseProvider, provideConfigurationManagerProvider, provideAuthenticationController$lmm_googleplayReleaseProvider, providePreferencesManager$lmm_googleplayReleaseProvider, deviceInfoProvider, provideTrackerBuilder$lmm_googleplayReleaseProvider));
    this.mapperAmplitudeSourceProvider = MapperAmplitudeSource_Factory.create(provideContext$lmm_googleplayReleaseProvider);
    this.appInfoProvider = AppInfo_Factory.create(provideContext$lmm_googleplayReleaseProvider);
    // Needs the mapper and AppInfo providers from the two lines above.
    this.amplitudeAnalyticsProvider = DoubleCheck.provider(AmplitudeAnalyticsProvider_Factory.create(provideContext$lmm_googleplayReleaseProvider, provideConfigurationManagerProvider, provideAuthenticationController$lmm_googleplayReleaseProvider, mapperAmplitudeSourceProvider, appInfoProvider));
    // Combines the At and amplitude providers, so it comes after both. SafeAdvertisingIdFetch
    // below needs it too.
    this.provideAnalytics$lmm_googleplayReleaseProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalytics$lmm_googleplayReleaseFactory.create(analyticsModuleParam, atAnalyticsProvider, amplitudeAnalyticsProvider));
    this.providerOkHttpDownloader$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProviderOkHttpDownloader$lmm_googleplayReleaseFactory.create(appModuleParam, provideOkHttpClient$lmm_googleplayReleaseProvider));
    // The downloader wraps the shared OkHttpClient, so images use the same cookie jar and socket
    // factory as the other network calls.
    this.providePicasso$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvidePicasso$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider, providerOkHttpDownloader$lmm_googleplayReleaseProvider));
    this.provideNetworkManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideNetworkManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    // Needs the edition file manager, the selection manager and the configuration manager.
    this.provideClearEditionManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideClearEditionManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideEditionFileManager$lmm_googleplayReleaseProvider, selectionManagerProvider, provideConfigurationManagerProvider));
    // Needs the clear edition manager from the previous line, plus the other managers above.
    this.provideUserStatusChangedManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideUserStatusChangedManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider, provideClearEditionManager$lmm_googleplayReleaseProvider, provideEditionFileManager$lmm_googleplayReleaseProvider, selectionManagerProvider, provideConfigurationManagerProvider, providePreferencesManager$lmm_googleplayReleaseProvider));
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(AppModule_ProvideFirebaseRemoteConfigFactory.create(appModuleParam));
    this.firebaseAnalyticsUtilsProvider = DoubleCheck.provider(FirebaseAnalyticsUtils_Factory.create(providesFirebaseAnalytics$lmm_googleplayReleaseProvider));
    // Unscoped, so each read makes a new module call with the Context.
    this.provideAdvertisingIdClientWrapper$lmm_googleplayReleaseProvider = AppModule_ProvideAdvertisingIdClientWrapper$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider);
    // Needs both the advertising id wrapper and the combined Analytics provider.
    this.safeAdvertisingIdFetchProvider = DoubleCheck.provider(SafeAdvertisingIdFetch_Factory.create(provideAdvertisingIdClientWrapper$lmm_googleplayReleaseProvider, provideAnalytics$lmm_googleplayReleaseProvider));
    this.acpmAnalyticsProvider = DoubleCheck.provider(AcpmAnalytics_Factory.create(provideConfigurationManagerProvider));
    this.myA4SIdsProvider = DoubleCheck.provider(MyA4SIdsProvider_Factory.create(providePreferencesManager$lmm_googleplayReleaseProvider));
    // Unscoped. Its only consumer is the singleton CappingConfiguration on the next line, and the
    // capping API service and manager both receive that singleton.
    // The built LmmCappingConfiguration reads the configuration and the user from the current
    // graph's services.
    this.lmmCappingConfigurationProvider = LmmCappingConfiguration_Factory.create(MorningApplication.component.confManagerProvider, MorningApplication.component.userInfoServiceProvider, deviceInfoProvider);
    // The cached wrapper means the unscoped LmmCappingConfiguration is built only once, on first
    // resolution.
    this.provideCappingConfigurationProvider = DoubleCheck.provider(CappingModule_ProvideCappingConfigurationFactory.create(cappingModuleParam, lmmCappingConfigurationProvider));
    this.provideCappingLifecycleProvider = DoubleCheck.provider(CappingModule_ProvideCappingLifecycleFactory.create(cappingModuleParam));
    // Unscoped. A new network service is built from the shared client whenever the API service
    // implementation is resolved.
    this.provideCappingNetworkServiceProvider = CappingModule_ProvideCappingNetworkServiceFactory.create(cappingModuleParam, provideOkHttpClient$lmm_googleplayReleaseProvider, CappingNetworkBuilder_Factory.create());
    this.cappingApiServiceImplProvider = CappingApiServiceImpl_Factory.create(provideCappingNetworkServiceProvider, provideCappingConfigurationProvider);
    this.provideCappingServiceProvider = CappingModule_ProvideCappingServiceFactory.create(cappingModuleParam, cappingApiServiceImplProvider);
    // Receives the cached configuration and lifecycle but the unscoped API service. A new service
    // chain is built whenever this impl provider is read.
    this.cappingManagerImplProvider = CappingManagerImpl_Factory.create(provideCappingConfigurationProvider, provideCappingLifecycleProvider, provideCappingServiceProvider);
    // Cached, so the whole capping chain above is built once, when the capping manager is first
    // requested.
    this.provideCappingManagerProvider = DoubleCheck.provider(CappingModule_ProvideCappingManagerFactory.create(cappingModuleParam, cappingManagerImplProvider));
    // Each get() returns a new factory, whose only state is its link to this component. The map
    // helper reads this provider and the ones below it at call time. So they only need to be
    // assigned before the first injection, not before the earlier lines of this method.
    this.registrationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindRegistrationActivity.RegistrationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindRegistrationActivity.RegistrationActivitySubcomponent.Factory get() {
        return new RegistrationActivitySubcomponentFactory();
      }
    };
    this.subscriptionRegistrationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSubscriptionRegistrationActivity.SubscriptionRegistrationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSubscriptionRegistrationActivity.SubscriptionRegistrationActivitySubcomponent.Factory get() {
        return new SubscriptionRegistrationActivitySubcomponentFactory();
      }
    };
    this.subscriptionPreviewActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSubscriptionPreviewActivity.SubscriptionPreviewActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSubscriptionPreviewActivity.SubscriptionPreviewActivitySubcomponent.Factory get() {
        return new SubscriptionPreviewActivitySubcomponentFactory();
      }
    };
    this.subscriptionAuthenticationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAuthenticationRegistrationActivity.SubscriptionAuthenticationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAuthenticationRegistrationActivity.SubscriptionAuthenticationActivitySubcomponent.Factory get() {
        return new SubscriptionAuthenticationActivitySubcomponentFactory();
      }
    };
    this.authenticationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent.Factory get() {
        return new AuthenticationActivitySubcomponentFactory();
      }
    };
    this.alertsPreferencesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindAlertsPreferencesFragment.AlertsPreferencesFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_BindAlertsPreferencesFragment.AlertsPreferencesFragmentSubcomponent.Factory get() {
        return new AlertsPreferencesFragmentSubcomponentFactory();
      }
    };
    this.restorePurchaseFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindRestorePurchaseFragment.RestorePurchaseFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_BindRestorePurchaseFragment.RestorePurchaseFragmentSubcomponent.Factory get() {
        return new RestorePurchaseFragmentSubcomponentFactory();
      }
    };
    this.preferencesActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent.Factory get() {
        return new PreferencesActivitySubcomponentFactory();
      }
    };
    this.preferencesListFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindPreferencesListFragment.PreferencesListFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_BindPreferencesListFragment.PreferencesListFragmentSubcomponent.Factory get() {
        return new PreferencesListFragmentSubcomponentFactory();
      }
    };
    this.preferencesListActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPreferencesListActivity.PreferencesListActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPreferencesListActivity.PreferencesListActivitySubcomponent.Factory get() {
        return new PreferencesListActivitySubcomponentFactory();
      }
    };
    this.subscriptionActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory get() {
        return new SubscriptionActivitySubcomponentFactory();
      }
    };
    this.subscriptionFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilder_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilder_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Factory get() {
        return new SubscriptionFragmentSubcomponentFactory();
      }
    };
    // Nothing earlier in this method reads this field. Its only reader is
    // injectMorningApplication.
    // Assigned this late, but getTextStyleManagerInterface and injectTypefaceTextView read it only
    // when called, after initialize has returned.
    this.provideTypefaceManager$lmm_googleplayReleaseProvider = DoubleCheck.provider(AppModule_ProvideTypefaceManager$lmm_googleplayReleaseFactory.create(appModuleParam, provideContext$lmm_googleplayReleaseProvider));
    // Unscoped. It is used only by the customer care configuration on the next line.
    this.fcmPreferencesManagerProvider = FcmPreferencesManager_Factory.create(provideContext$lmm_googleplayReleaseProvider);
    // Reads the account controller, the configuration manager, device info and FCM preferences
    // providers, all of them assigned above.
    this.lmmCustomerCareConfigurationProvider = LmmCustomerCareConfiguration_Factory.create(provideAuthenticationController$lmm_googleplayReleaseProvider, provideConfigurationManagerProvider, deviceInfoProvider, fcmPreferencesManagerProvider);
    // Cached, so every CustomerCareHelper built by getCustomerCareHelper shares this one
    // configuration.
    this.provideCustomerCareConfigurationProvider = DoubleCheck.provider(CustomerCareModule_ProvideCustomerCareConfigurationFactory.create(customerCareModuleParam, lmmCustomerCareConfigurationProvider));
  }

  @Override
  public Context context() {
    // Reads only the two final fields, so it works before and during initialize. The module is
    // called again on each request.
    return AppModule_ProvideContext$lmm_googleplayReleaseFactory.provideContext$lmm_googleplayRelease(appModule, application);
  }

  @Override
  public Bus bus() {
    return provideBus$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public LmmRetrofitService lmmRetrofitService() {
    return provideRetrofitService$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public AccountController accountController() {
    return provideAuthenticationController$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public EditionFileManager editionFileManager() {
    return provideEditionFileManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public EditionDownloaderManager editionDownloadManager() {
    return provideEditionFileDownloader$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public LmmReadItemsManager lmmReadItemsManager() {
    return provideReadItemsManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public RatingManager ratingManager() {
    return provideRatingManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public PreferencesManager preferenceManager() {
    return providePreferencesManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public SubscriptionPresenter subscriptionManager() {
    // Not cached: each call builds a new presenter. Only the BaseActivity members injection and
    // SubscriptionActivity's presenter provider call it here. Its billing manager, inventory
    // retriever and initializer come from three separate IabHelper calls; every other input is a
    // cached instance.
    return AppModule_ProvideSubscriptionPresenter$lmm_googleplayReleaseFactory
        .provideSubscriptionPresenter$lmm_googleplayRelease(appModule,
            context(),
            provideAuthenticationController$lmm_googleplayReleaseProvider.get(),
            getBillingManager(),
            providePreferencesManager$lmm_googleplayReleaseProvider.get(),
            provideConfigurationManagerProvider.get(),
            provideRetrofitService$lmm_googleplayReleaseProvider.get(),
            purchaseStateTaggerProvider.get(),
            provideTagDispatcher$lmm_googleplayReleaseProvider.get(),
            analyticsManagerProvider.get(),
            getProductInventoryRetriever(),
            getBillingInitializer(),
            getBillingOfferRetriever());
  }

  @Override
  public EmbeddedTypefaceController embeddedTypefaceController() {
    return provideEmbeddedTypefaceController$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public ConfigurationManager configurationManager() {
    return provideConfigurationManagerProvider.get();
  }

  @Override
  public AnalyticsManager analyticsManager() {
    return analyticsManagerProvider.get();
  }

  @Override
  public SurveyManager surveyManager() {
    return surveyManagerProvider.get();
  }

  @Override
  public SelectionManager selectionManager() {
    return selectionManagerProvider.get();
  }

  @Override
  public BrandedArticleManager selectionCounter() {
    // Returns the cached BrandedArticleManager.
    return provideBrandedArticleManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public InAppPurchaseScreenBlocker inAppPurchaseScreenBlocker() {
    // A new blocker per call. Each BaseActivity, ArticleActivity included, therefore holds its
    // own.
    return AccountModule_ProvideInAppPurchaseScreenBlockerFactory
        .provideInAppPurchaseScreenBlocker(accountModule,
            getUnfinishedChannelInAppPurchaseScreenBlocker());
  }

  @Override
  public TrackerBuilder trackerBuilder() {
    return provideTrackerBuilder$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public Picasso picasso() {
    return providePicasso$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public NetworkManager networkManager() {
    return provideNetworkManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public UserStatusChangedManager userStatusChangedManager() {
    return provideUserStatusChangedManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public ClearEditionManager clearEditionManager() {
    return provideClearEditionManager$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public TagDispatcher tagDispatcher() {
    return provideTagDispatcher$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public NotificationsRegisterController notificationsRegisterController() {
    // A new controller per call, with its own FcmPreferencesManager. Each base activity and each
    // push service injection gets a separate one.
    return new NotificationsRegisterController(getFcmPreferencesManager(),
        provideConfigurationManagerProvider.get(),
        provideRetrofitService$lmm_googleplayReleaseProvider.get(),
        context());
  }

  @Override
  public PushConfigurationListener pushConfigurationListener() {
    // A module call on each request with the cached configuration and edition file managers.
    // FirebaseListenerService injection takes one.
    return AppModule_ProvidePushConfigurationListener$lmm_googleplayReleaseFactory
        .providePushConfigurationListener$lmm_googleplayRelease(appModule,
            provideConfigurationManagerProvider.get(),
            provideEditionFileManager$lmm_googleplayReleaseProvider.get());
  }

  @Override
  public IncentiveScreenManager incentiveScreenManager() {
    // A new manager per call. It pairs a fresh remote config wrapper with the cached preferences
    // manager and analytics utils.
    return new IncentiveScreenManager(getFirebaseRemoteConfigUtils(),
        providePreferencesManager$lmm_googleplayReleaseProvider.get(),
        firebaseAnalyticsUtilsProvider.get());
  }

  @Override
  public SafeAdvertisingIdFetch safeAdvertisingIdFetch() {
    return safeAdvertisingIdFetchProvider.get();
  }

  @Override
  public AcpmAnalytics acpmAnalytics() {
    return acpmAnalyticsProvider.get();
  }

  @Override
  public Analytics analytics() {
    return provideAnalytics$lmm_googleplayReleaseProvider.get();
  }

  @Override
  public MyA4SIdsProvider a4sProvider() {
    return myA4SIdsProvider.get();
  }

  @Override
  public CappingManager cappingManager() {
    return provideCappingManagerProvider.get();
  }

  @Override
  public void inject(ArticleActivity articleActivity) {
    // Delegates to a helper that repeats every BaseActivity setter rather than calling
    // injectBaseActivity.
    injectArticleActivity(articleActivity);
  }

  @Override
  public void inject(UserStatusChangedActivity userStatusChangedActivity) {
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    // Fragments injected this way receive only the shared bus.
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(AppRatingView appRatingView) {
  }

  @Override
  public void inject(FirebaseListenerService firebaseListenerService) {
    // Sets the bus, the configuration manager, a new push configuration listener and a new
    // notifications register controller.
    injectFirebaseListenerService(firebaseListenerService);
  }

  @Override
  public void inject(MorningApplication morningApplication) {
    // Sets the application's members, including the activity dispatching injector built from the
    // class map.
    injectMorningApplication(morningApplication);
  }

  @Override
  public void inject(TypefaceTextView typefaceTextView) {
  }

  /**
   * The account screens' registration activity: the account controller singleton and a new
   * persistor around the SharedPreferences singleton.
   */
  @Override
  public void inject(
      com.torralio.morning.account.ui.activities.RegistrationActivity registrationActivity) {
    // The injector receives providers rather than instances. The method reference becomes a
    // Provider, so each get() on it builds a new persistor.
    com.torralio.morning.account.ui.activities.RegistrationActivity_MembersInjector.create(
        provideAuthenticationController$lmm_googleplayReleaseProvider,
        this::getBillingInformationPersistor).injectMembers(registrationActivity);
  }

  @Override
  public void inject(UrlManager urlManager) {
    // Nothing to do
  }

  @Override
  public void inject(ConfigurationManager configurationManager) {
    // Nothing to do
  }

  @Override
  public void inject(PushConfigurationListener pushConfigurationListener) {
    // Nothing to do
  }

  @Override
  public void inject(PreferencesManager preferencesManager) {
    // Nothing to do
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Both this method and SubscriptionActivity's subcomponent call the same helper for the base
    // members.
    injectBaseActivity(baseActivity);
  }

  /**
   * Sets the fourteen BaseActivity members in the same order as injectBaseActivity, then the five
   * ArticleActivity members. Because it does not call injectBaseActivity, a change to the base
   * members must be made in both places. The BaseActivity and ArticleActivity analytics manager
   * setters both receive the same cached manager.
   */
  private ArticleActivity injectArticleActivity(ArticleActivity instance) {
    BaseActivity_MembersInjector.injectMConfigurationManager(instance, provideConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectMLmmRetrofitService(instance, provideRetrofitService$lmm_googleplayReleaseProvider.get());
    // Each ArticleActivity gets a new presenter here, with three new IabHelper calls behind it.
    BaseActivity_MembersInjector.injectSubscriptionPresenter(instance, subscriptionManager());
    BaseActivity_MembersInjector.injectMEditionFileManager(instance, provideEditionFileManager$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    BaseActivity_MembersInjector.injectMTagDispatcher(instance, provideTagDispatcher$lmm_googleplayReleaseProvider.get());
    // A new screen blocker per activity, each with its own persistor and URLs.
    BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(instance, inAppPurchaseScreenBlocker());
    BaseActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());
    BaseActivity_MembersInjector.injectMPreferencesManager(instance, providePreferencesManager$lmm_googleplayReleaseProvider.get());
    // A new notifications register controller per activity.
    BaseActivity_MembersInjector.injectMNotificationsRegisterController(instance, notificationsRegisterController());
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectMBus(instance, provideBus$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, getAccountLogoutReceiver());
    ArticleActivity_MembersInjector.injectMSelectionManager(instance, selectionManagerProvider.get());
    ArticleActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider.get());
    ArticleActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    ArticleActivity_MembersInjector.injectAcpmAnalytics(instance, acpmAnalyticsProvider.get());
    ArticleActivity_MembersInjector.injectMAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
    return instance;
  }


  /**
   * The bus is the only member set on BaseFragment here.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMBus(instance, provideBus$lmm_googleplayReleaseProvider.get());
    return instance;
  }


  /**
   * Each service injection gets a new push configuration listener and a new register controller,
   * alongside the shared bus and configuration manager.
   */
  private FirebaseListenerService injectFirebaseListenerService(
      FirebaseListenerService instance) {
    FirebaseListenerService_MembersInjector.injectBus(instance, provideBus$lmm_googleplayReleaseProvider.get());
    FirebaseListenerService_MembersInjector.injectConfigurationManager(instance, provideConfigurationManagerProvider.get());
    FirebaseListenerService_MembersInjector.injectPushConfigurationListener(instance, pushConfigurationListener());
    FirebaseListenerService_MembersInjector.injectMNotificationsRegisterController(instance, notificationsRegisterController());
    return instance;
  }

  /**
   * Each cached provider builds its object on its first get(). So any singleton first requested
   * here, such as the OkHttpClient with its cookie jar and socket factory or the configuration
   * manager chain, is created during this call.
   */
  private MorningApplication injectMorningApplication(MorningApplication instance) {
    MorningApplication_MembersInjector.injectMOkHttpClient(instance, provideOkHttpClient$lmm_googleplayReleaseProvider.get());
    MorningApplication_MembersInjector.injectMConfigurationManager(instance, provideConfigurationManagerProvider.get());
    MorningApplication_MembersInjector.injectMPreferencesManager(instance, providePreferencesManager$lmm_googleplayReleaseProvider.get());
    MorningApplication_MembersInjector.injectMFirebaseAnalytics(instance, providesFirebaseAnalytics$lmm_googleplayReleaseProvider.get());
    MorningApplication_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
    MorningApplication_MembersInjector.injectMFirebaseRemoteConfigUtils(instance, getFirebaseRemoteConfigUtils());
    MorningApplication_MembersInjector.injectMFirebaseUserPropertiesTagger(instance, getFirebaseUserPropertiesTagger());
    // A new persistor around the shared SharedPreferences, distinct from the ones the screens
    // receive.
    MorningApplication_MembersInjector.injectMBillingInformationPersistor(instance, getBillingInformationPersistor());
    MorningApplication_MembersInjector.injectMBillingAnalytics(instance, getBillingAnalytics());
    MorningApplication_MembersInjector.injectMUrlManager(instance, getUrlManager());
    // The same jar object that the OkHttpClient resolved two lines earlier was built with.
    MorningApplication_MembersInjector.injectMCookieJar(instance, provideFlushableCookieJar$lmm_googleplayReleaseProvider.get());
    MorningApplication_MembersInjector.injectMConversionAnalytics(instance, getConversionAnalytics());
    MorningApplication_MembersInjector.injectAcpmAnalytics(instance, acpmAnalyticsProvider.get());
    MorningApplication_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
    // Resolving the capping manager for the first time also builds its configuration, lifecycle
    // and API service chain.
    MorningApplication_MembersInjector.injectCappingManager(instance, provideCappingManagerProvider.get());
    // This injector resolves activities through the class map. An activity missing
    // from that map cannot be injected through it.
    MorningApplication_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }


  /**
   * Sets fourteen members: cached singletons for most of them, but a new presenter, A4SUtils,
   * screen blocker, UrlManager, register controller and logout receiver on each call.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMConfigurationManager(instance, provideConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectMLmmRetrofitService(instance, provideRetrofitService$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectSubscriptionPresenter(instance, subscriptionManager());
    BaseActivity_MembersInjector.injectMEditionFileManager(instance, provideEditionFileManager$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    BaseActivity_MembersInjector.injectMTagDispatcher(instance, provideTagDispatcher$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(instance, inAppPurchaseScreenBlocker());
    BaseActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());
    BaseActivity_MembersInjector.injectMPreferencesManager(instance, providePreferencesManager$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectMNotificationsRegisterController(instance, notificationsRegisterController());
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectMBus(instance, provideBus$lmm_googleplayReleaseProvider.get());
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, getAccountLogoutReceiver());
    return instance;
  }

  /**
   * Holds the single required input until build().
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // A null argument throws a NullPointerException at once, not at build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application() was never called, build() throws an IllegalStateException instead of
      // creating a component.
      Preconditions.checkBuilderRequirement(application,
          Application.class);
      // Every build creates new module objects, so two components never share modules or cached
      // instances.
      return new DaggerAppComponent(
          new AppModule(),
          new ConfigurationModule(),
          new EditionConfModule(),
          new AccountModule(),
          new AnalyticsModule(),
          new TaggingModule(),
          new FirebaseModule(),
          new CappingModule(),
          new CustomerCareModule(),
          application);
    }
  }








  /**
   * An inner class, so the subcomponent it returns can read this component's provider fields. The
   * activity is null-checked but not kept.
   */
  private final class RegistrationActivitySubcomponentFactory implements ActivityBuilder_BindRegistrationActivity.RegistrationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRegistrationActivity.RegistrationActivitySubcomponent create(RegistrationActivity activity) {
      // A null activity throws a NullPointerException before any subcomponent exists.
      Preconditions.checkNotNull(activity);
      return new RegistrationActivitySubcomponentImpl(activity);
    }
  }




  private final class SubscriptionRegistrationActivitySubcomponentFactory implements ActivityBuilder_BindSubscriptionRegistrationActivity.SubscriptionRegistrationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSubscriptionRegistrationActivity.SubscriptionRegistrationActivitySubcomponent create(SubscriptionRegistrationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SubscriptionRegistrationActivitySubcomponentImpl(activity);
    }
  }

  private final class SubscriptionPreviewActivitySubcomponentFactory implements ActivityBuilder_BindSubscriptionPreviewActivity.SubscriptionPreviewActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSubscriptionPreviewActivity.SubscriptionPreviewActivitySubcomponent create(SubscriptionPreviewActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SubscriptionPreviewActivitySubcomponentImpl(activity);
    }
  }

  private final class SubscriptionAuthenticationActivitySubcomponentFactory implements ActivityBuilder_BindAuthenticationRegistrationActivity.SubscriptionAuthenticationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAuthenticationRegistrationActivity.SubscriptionAuthenticationActivitySubcomponent create(SubscriptionAuthenticationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SubscriptionAuthenticationActivitySubcomponentImpl(activity);
    }
  }








  /**
   * Holds no state of its own. Its constructor ignores the activity, and everything it injects
   * comes from the enclosing component.
   */
  private final class RegistrationActivitySubcomponentImpl implements ActivityBuilder_BindRegistrationActivity.RegistrationActivitySubcomponent {
    private RegistrationActivitySubcomponentImpl(RegistrationActivity activity) {
    }

    /**
     * A new injector per call over a new copy of the shared class map. Because that map mixes
     * fragments and activities, this injector can serve either kind.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * The persistor is new per injection. The account controller and Analytics are the shared
     * instances.
     */
    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      // Assigned directly to the field rather than through a members-injector setter.
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      RegistrationActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      RegistrationActivity_MembersInjector.injectMBillingInformationPersistor(instance, getBillingInformationPersistor());
      RegistrationActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      // Its Google sign-in helper, which its injector does not set.
      instance.googleSignInHelper = new GoogleSignInHelper();
      return instance;
    }
  }




  /**
   * Stateless like the other subcomponents: the constructor ignores the activity.
   */
  private final class SubscriptionRegistrationActivitySubcomponentImpl implements ActivityBuilder_BindSubscriptionRegistrationActivity.SubscriptionRegistrationActivitySubcomponent {
    private SubscriptionRegistrationActivitySubcomponentImpl(SubscriptionRegistrationActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(SubscriptionRegistrationActivity activity) {
      injectSubscriptionRegistrationActivity(activity);
    }

    /**
     * The same set of members as the registration screen, with the persistor set before the
     * account controller.
     */
    private SubscriptionRegistrationActivity injectSubscriptionRegistrationActivity(
        SubscriptionRegistrationActivity instance) {
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      SubscriptionRegistrationActivity_MembersInjector.injectMBillingInformationPersistor(instance, getBillingInformationPersistor());
      SubscriptionRegistrationActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      SubscriptionRegistrationActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      // Its Google sign-in helper, which its injector does not set.
      instance.googleSignInHelper = new GoogleSignInHelper();
      return instance;
    }
  }

  /**
   * Stateless; the constructor discards the activity.
   */
  private final class SubscriptionPreviewActivitySubcomponentImpl implements ActivityBuilder_BindSubscriptionPreviewActivity.SubscriptionPreviewActivitySubcomponent {
    private SubscriptionPreviewActivitySubcomponentImpl(SubscriptionPreviewActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(SubscriptionPreviewActivity activity) {
      injectSubscriptionPreviewActivity(activity);
    }

    /**
     * The only activity subcomponent here that sets its injector through the
     * DaggerAppCompatActivity setter instead of a direct field write.
     */
    private SubscriptionPreviewActivity injectSubscriptionPreviewActivity(
        SubscriptionPreviewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      // Reads the typeface provider, assigned at the end of initialize, when injection runs.
      SubscriptionPreviewActivity_MembersInjector.injectMTextStyleManager(instance, getTextStyleManagerInterface());
      // A new presenter for each activity instance.
      SubscriptionPreviewActivity_MembersInjector.injectMSubscriptionPreviewPresenter(instance, getSubscriptionPreviewPresenter());
      // The AccountModule adapter around the cached UserStatusChangedManager.
      SubscriptionPreviewActivity_MembersInjector.injectMAccountHelper(instance, getAccountStatusInterface());
      SubscriptionPreviewActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      return instance;
    }
  }

  /**
   * After the null check the activity is dropped: the subcomponent constructor takes no argument.
   */
  private final class SubscriptionActivitySubcomponentFactory implements ActivityBuilder_BindSubscriptionActivity.SubscriptionActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSubscriptionActivity.SubscriptionActivitySubcomponent create(SubscriptionActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SubscriptionActivitySubcomponentImpl();
    }
  }

  /**
   * Has no dispatching injector of its own. The activity receives the base members plus thirteen
   * providers.
   */
  private final class SubscriptionActivitySubcomponentImpl implements ActivityBuilder_BindSubscriptionActivity.SubscriptionActivitySubcomponent {
    /**
     * The BaseActivity members, then the activity's own through its injector's setters: singletons
     * where the graph keeps one, else a new instance per injection (persistors, billing manager,
     * setup listener, analytics).
     */
    @Override
    public void inject(SubscriptionActivity instance) {
      // subscriptionManager() runs here once for the BaseActivity member. It runs again each time
      // the activity calls get() on the presenter provider set below.
      injectBaseActivity(instance);
      // A method reference, so each get() builds a new pricing persistor.
      SubscriptionActivity_MembersInjector.injectMBillingPricingPersistor(instance, DaggerAppComponent.this::getBillingPricingPersistor);
      SubscriptionActivity_MembersInjector.injectMBillingOfferRetriever(instance, DaggerAppComponent.this::getBillingOfferRetriever);
      // The lambda calls the AccountModule on every get(), so each call returns a fresh module
      // result.
      SubscriptionActivity_MembersInjector.injectMBillingSetupInitListener(instance, () -> AccountModule_ProvidesBillingSetupInitializerListenerFactory.providesBillingSetupInitializerListener(accountModule));
      SubscriptionActivity_MembersInjector.injectMSubscriptionPresenter(instance, DaggerAppComponent.this::subscriptionManager);
      SubscriptionActivity_MembersInjector.injectMBillingManager(instance, DaggerAppComponent.this::getBillingManager);
      // Passes the cached provider itself, so every get() returns the shared account controller.
      SubscriptionActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider);
      // The account helper and the user status member, set two lines below, both resolve to the
      // same cached UserStatusChangedManager.
      SubscriptionActivity_MembersInjector.injectMAccountHelper(instance, DaggerAppComponent.this::userStatusChangedManager);
      SubscriptionActivity_MembersInjector.injectMBillingInformationPersistor(instance, DaggerAppComponent.this::getBillingInformationPersistor);
      SubscriptionActivity_MembersInjector.injectMUserStatusChangedManager(instance, DaggerAppComponent.this::userStatusChangedManager);
      SubscriptionActivity_MembersInjector.injectMBus(instance, provideBus$lmm_googleplayReleaseProvider);
      SubscriptionActivity_MembersInjector.injectMAnalyticsManager(instance, analyticsManagerProvider);
      SubscriptionActivity_MembersInjector.injectMBillingAnalytics(instance, DaggerAppComponent.this::getBillingAnalytics);
      SubscriptionActivity_MembersInjector.injectMConversionAnalytics(instance, DaggerAppComponent.this::getConversionAnalytics);
    }
  }

  /**
   * Checks the fragment for null and then discards it; the subcomponent takes no argument.
   */
  private final class SubscriptionFragmentSubcomponentFactory implements FragmentBuilder_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindSubscriptionFragment.SubscriptionFragmentSubcomponent create(TaggingSubscriptionPreviewFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SubscriptionFragmentSubcomponentImpl();
    }
  }

  /**
   * Injects a single member and sets no dispatching injector.
   */
  private final class SubscriptionFragmentSubcomponentImpl implements FragmentBuilder_BindSubscriptionFragment.SubscriptionFragmentSubcomponent {
    @Override
    public void inject(TaggingSubscriptionPreviewFragment instance) {
      // Hands over the cached provider rather than an instance, so the fragment gets the shared
      // TagDispatcher whenever it calls get().
      TaggingSubscriptionPreviewFragment_MembersInjector.injectMTagDispatcher(instance, provideTagDispatcher$lmm_googleplayReleaseProvider);
    }
  }

  /**
   * A null activity throws before a subcomponent is made.
   */
  private final class AuthenticationActivitySubcomponentFactory implements ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent create(AuthenticationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AuthenticationActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; the constructor ignores the activity.
   */
  private final class AuthenticationActivitySubcomponentImpl implements ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent {
    private AuthenticationActivitySubcomponentImpl(AuthenticationActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(AuthenticationActivity activity) {
      injectAuthenticationActivity(activity);
    }

    /**
     * The DaggerAppCompatActivity injector, then the account controller, Google sign-in helper and
     * error handler, which the activity's own injector does not set.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      instance.mAccountController = provideAuthenticationController$lmm_googleplayReleaseProvider.get();
      instance.googleSignInHelper = new GoogleSignInHelper();
      // A new ErrorHandler per activity instance.
      instance.errorHandler = new ErrorHandler();
      return instance;
    }
  }

  /**
   * Stateless, like the other subcomponents.
   */
  private final class SubscriptionAuthenticationActivitySubcomponentImpl implements ActivityBuilder_BindAuthenticationRegistrationActivity.SubscriptionAuthenticationActivitySubcomponent {
    private SubscriptionAuthenticationActivitySubcomponentImpl(SubscriptionAuthenticationActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(SubscriptionAuthenticationActivity activity) {
      injectSubscriptionAuthenticationActivity(activity);
    }

    private SubscriptionAuthenticationActivity injectSubscriptionAuthenticationActivity(
        SubscriptionAuthenticationActivity instance) {
      // Writes the injector field directly and then uses the members injector only for the
      // persistor and Analytics.
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      SubscriptionAuthenticationActivity_MembersInjector.injectMBillingInformationPersistor(instance, getBillingInformationPersistor());
      SubscriptionAuthenticationActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      // Its account controller and Google sign-in helper, which its injector does not set.
      instance.mAccountController = provideAuthenticationController$lmm_googleplayReleaseProvider.get();
      instance.googleSignInHelper = new GoogleSignInHelper();
      return instance;
    }
  }
  /**
   * The fragment is null-checked here and then not kept by the subcomponent.
   */
  private final class RestorePurchaseFragmentSubcomponentFactory implements FragmentBuilder_BindRestorePurchaseFragment.RestorePurchaseFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindRestorePurchaseFragment.RestorePurchaseFragmentSubcomponent create(RestorePurchaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RestorePurchaseFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless; everything comes from the enclosing component.
   */
  private final class RestorePurchaseFragmentSubcomponentImpl implements FragmentBuilder_BindRestorePurchaseFragment.RestorePurchaseFragmentSubcomponent {
    private RestorePurchaseFragmentSubcomponentImpl(RestorePurchaseFragment fragment) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * A new presenter per injection. Its billing initializer and billing manager come from two
     * separate IabHelper calls, its offers wrap a new retriever, and its URLs come from a new
     * module call.
     */
    private RestorePurchasePresenter getRestorePurchasePresenter() {
      return new RestorePurchasePresenter(getBillingInitializer(),
          getBillingManager(),
          getBillingOffers(),
          provideAuthenticationController$lmm_googleplayReleaseProvider.get(),
          getPreferencesUrls());
    }

    @Override
    public void inject(RestorePurchaseFragment fragment) {
      injectRestorePurchaseFragment(fragment);
    }

    private RestorePurchaseFragment injectRestorePurchaseFragment(
        RestorePurchaseFragment instance) {
      // Set through the DaggerFragment setter, unlike the preferences fragment, which writes the
      // field directly.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      RestorePurchaseFragment_MembersInjector.injectMRestorationPresenter(instance, getRestorePurchasePresenter());
      // The AccountModule adapter over the cached UserStatusChangedManager.
      RestorePurchaseFragment_MembersInjector.injectMAccountHelper(instance, getAccountStatusInterface());
      RestorePurchaseFragment_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      RestorePurchaseFragment_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      return instance;
    }
  }

  /**
   * The fragment is null-checked here and then dropped.
   */
  private final class AlertsPreferencesFragmentSubcomponentFactory implements FragmentBuilder_BindAlertsPreferencesFragment.AlertsPreferencesFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindAlertsPreferencesFragment.AlertsPreferencesFragmentSubcomponent create(AlertsPreferencesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new AlertsPreferencesFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless; its injections read the enclosing component.
   */
  private final class AlertsPreferencesFragmentSubcomponentImpl implements FragmentBuilder_BindAlertsPreferencesFragment.AlertsPreferencesFragmentSubcomponent {
    private AlertsPreferencesFragmentSubcomponentImpl(AlertsPreferencesFragment fragment) {
    }

    /**
     * Typed for Fragment but built from the same mixed map of activities and fragments as every
     * other injector.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(AlertsPreferencesFragment fragment) {
      injectAlertsPreferencesFragment(fragment);
    }

    private AlertsPreferencesFragment injectAlertsPreferencesFragment(
        AlertsPreferencesFragment instance) {
      // Comes from an AccountModule method with no inputs, not from
      // notificationsRegisterController(), which wires FCM preferences, configuration, Retrofit
      // and the Context.
      AlertsPreferencesFragment_MembersInjector.injectMNotificationsRegisterController(instance, AccountModule_ProvideNotificationRegisterManagerImplFactory.provideNotificationRegisterManagerImpl(accountModule));
      AlertsPreferencesFragment_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      // Gives the fragment an injector for its child fragments, resolved through the shared class
      // map.
      AlertsPreferencesFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * Null-checks the activity and passes it to a constructor that ignores it.
   */
  private final class PreferencesActivitySubcomponentFactory implements ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent create(PreferencesActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PreferencesActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless, like the other subcomponents.
   */
  private final class PreferencesActivitySubcomponentImpl implements ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent {
    private PreferencesActivitySubcomponentImpl(PreferencesActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(PreferencesActivity activity) {
      injectPreferencesActivity(activity);
    }

    /**
     * Sets just the dispatching injector and the shared account controller.
     */
    private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      PreferencesActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      return instance;
    }
  }
  /**
   * A null fragment throws before a subcomponent is built.
   */
  private final class PreferencesListFragmentSubcomponentFactory implements FragmentBuilder_BindPreferencesListFragment.PreferencesListFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilder_BindPreferencesListFragment.PreferencesListFragmentSubcomponent create(PreferencesListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PreferencesListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Stateless; its constructor ignores the fragment.
   */
  private final class PreferencesListFragmentSubcomponentImpl implements FragmentBuilder_BindPreferencesListFragment.PreferencesListFragmentSubcomponent {
    private PreferencesListFragmentSubcomponentImpl(PreferencesListFragment fragment) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(PreferencesListFragment fragment) {
      injectPreferencesListFragment(fragment);
    }

    /**
     * Builds many new objects per injection: the customer care chain, the persistor, URLs, two
     * analytics source getters, a URL opener, the navigation and the login and configuration
     * helpers. Only the account controller, Analytics and configuration manager are shared.
     */
    private PreferencesListFragment injectPreferencesListFragment(
        PreferencesListFragment instance) {
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      // Building the launcher also builds a new helper and URL opener around the cached customer
      // care configuration.
      PreferencesListFragment_MembersInjector.injectCustomerCareLauncher(instance, getCustomerCareLauncher());
      PreferencesListFragment_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      PreferencesListFragment_MembersInjector.injectMBillingInformationPersistor(instance, getBillingInformationPersistor());
      PreferencesListFragment_MembersInjector.injectUrlsPreferences(instance, getPreferencesUrls());
      PreferencesListFragment_MembersInjector.injectAccountStatusInterface(instance, getAccountStatusInterface());
      PreferencesListFragment_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      // A separate UrlOpener from the one inside the customer care helper.
      PreferencesListFragment_MembersInjector.injectExternalUrlOpener(instance, getUrlOpener());
      PreferencesListFragment_MembersInjector.injectAnalyticsSourceGetter(instance, getAnalyticsSourceGetter());
      // The navigation holds its own analytics source getter, distinct from the one set on the
      // line above.
      PreferencesListFragment_MembersInjector.injectAppPreferencesNavigation(instance, getAppPreferencesNavigation());
      // The fragment's silent login and subscription configuration, which its injector does not set.
      instance.silentLoginService = new SilentLoginService(provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      instance.subscriptionConfiguration = new SubscriptionConfigurationImpl(provideConfigurationManagerProvider.get());
      // The push registration, which its injector does not set either: the alerts screen's.
      instance.mNotificationsRegisterController = AccountModule_ProvideNotificationRegisterManagerImplFactory.provideNotificationRegisterManagerImpl(accountModule);
      return instance;
    }
  }

  /**
   * The activity is null-checked and then passed to a constructor that ignores it.
   */
  private final class PreferencesListActivitySubcomponentFactory implements ActivityBuilder_BindPreferencesListActivity.PreferencesListActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPreferencesListActivity.PreferencesListActivitySubcomponent create(PreferencesListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PreferencesListActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Stateless; all members come from the enclosing component.
   */
  private final class PreferencesListActivitySubcomponentImpl implements ActivityBuilder_BindPreferencesListActivity.PreferencesListActivitySubcomponent {
    private PreferencesListActivitySubcomponentImpl(PreferencesListActivity activity) {
    }

    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(PreferencesListActivity activity) {
      injectPreferencesListActivity(activity);
    }

    /**
     * Sets the injector field directly, then the shared account controller and Analytics.
     */
    private PreferencesListActivity injectPreferencesListActivity(PreferencesListActivity instance) {
      instance.androidInjector = getDispatchingAndroidInjectorOfObject();
      PreferencesListActivity_MembersInjector.injectMAccountController(instance, provideAuthenticationController$lmm_googleplayReleaseProvider.get());
      PreferencesListActivity_MembersInjector.injectAnalytics(instance, provideAnalytics$lmm_googleplayReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Builds a new navigation around a fresh analytics source getter.
   */
  private AppPreferencesNavigationImpl getAppPreferencesNavigationImpl() {
    return new AppPreferencesNavigationImpl(getAnalyticsSourceGetter());
  }

  /**
   * Called only from PreferencesListFragment injection, so each injection gets its own navigation.
   */
  private AppPreferencesNavigation getAppPreferencesNavigation() {
    return AccountModule_ProviderAppPreferencesNavigationFactory
        .providerAppPreferencesNavigation(accountModule,
            getAppPreferencesNavigationImpl());
  }
}
