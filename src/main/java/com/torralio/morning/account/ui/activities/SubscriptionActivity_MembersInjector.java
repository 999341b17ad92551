/*
 * Copies dependencies from twenty-two stored providers into the fields of a SubscriptionActivity.
 * The constructor, or the static create factory that calls it, stores the providers once;
 * injectMembers then resolves them for one activity instance at a time. It first passes twelve
 * resolved values to the BaseActivity_MembersInjector helpers for the fields the activity
 * inherits, then assigns thirteen of the activity's own fields directly. The static inject methods
 * each fill one field from one provider, so a caller can set a single field without building the
 * whole injector. Every get() runs at injection time, so what a field receives depends on how its
 * provider is scoped.
 */
package com.torralio.morning.account.ui.activities;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener;
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;
import com.torralio.android.billing.BillingAnalytics;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.followed.news.FollowedNewsFacade;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.manager.analytics.advertising_id.SafeAdvertisingIdFetch;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements MembersInjector so that an activity already created by the Android framework can be
 * filled in after construction, since its dependencies cannot be passed to a constructor.
 */
public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  /**
   * Providers are held rather than resolved values. Nothing is fetched until injectMembers or a
   * static inject method calls get(), and each injection fetches again.
   */
  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<FollowedNewsFacade> mFollowedNewsFacadeProvider;

  private final Provider<LmmRetrofitService> mLmmRetrofitServiceProvider;

  private final Provider<SubscriptionPresenter> mSubscriptionPresenterProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<A4SUtils> mA4SUtilsProvider;

  private final Provider<TagDispatcher> mTagDispatcherProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<SafeAdvertisingIdFetch> mSafeAdvertisingIdFetchProvider;

  private final Provider<BillingPricingPersistor> mBillingPricingPersistorProvider;

  private final Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider;

  private final Provider<BillingSetupInitializerListener> mBillingSetupInitListenerProvider;

  private final Provider<BillingManager> mBillingManagerProvider;

  /**
   * This single provider feeds both mAccountHelper and mUserStatusChangedManager. Its get() is
   * called once per field, so the two fields hold one object only if the provider returns the same
   * instance each time.
   */
  private final Provider<UserStatusChangedManager> mAccountHelperAndMUserStatusChangedManagerProvider;

  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  private final Provider<BillingAnalytics> mBillingAnalyticsProvider;

  private final Provider<ConversionAnalytics> mConversionAnalyticsProvider;

  public SubscriptionActivity_MembersInjector(
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<FollowedNewsFacade> mFollowedNewsFacadeProvider,
      Provider<LmmRetrofitService> mLmmRetrofitServiceProvider,
      Provider<SubscriptionPresenter> mSubscriptionPresenterProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<A4SUtils> mA4SUtilsProvider,
      Provider<TagDispatcher> mTagDispatcherProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> mBusProvider,
      Provider<SafeAdvertisingIdFetch> mSafeAdvertisingIdFetchProvider,
      Provider<BillingPricingPersistor> mBillingPricingPersistorProvider,
      Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider,
      Provider<BillingSetupInitializerListener> mBillingSetupInitListenerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<UserStatusChangedManager> mAccountHelperAndMUserStatusChangedManagerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<BillingAnalytics> mBillingAnalyticsProvider,
      Provider<ConversionAnalytics> mConversionAnalyticsProvider) {
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null provider
    // is stored silently and surfaces as a NullPointerException at its first get() during
    // injection.
    assert mConfigurationManagerProvider != null;
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    assert mFollowedNewsFacadeProvider != null;
    this.mFollowedNewsFacadeProvider = mFollowedNewsFacadeProvider;
    assert mLmmRetrofitServiceProvider != null;
    this.mLmmRetrofitServiceProvider = mLmmRetrofitServiceProvider;
    assert mSubscriptionPresenterProvider != null;
    this.mSubscriptionPresenterProvider = mSubscriptionPresenterProvider;
    assert mEditionFileManagerProvider != null;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    assert mAccountControllerProvider != null;
    this.mAccountControllerProvider = mAccountControllerProvider;
    assert mA4SUtilsProvider != null;
    this.mA4SUtilsProvider = mA4SUtilsProvider;
    assert mTagDispatcherProvider != null;
    this.mTagDispatcherProvider = mTagDispatcherProvider;
    assert mUrlManagerProvider != null;
    this.mUrlManagerProvider = mUrlManagerProvider;
    assert mPreferencesManagerProvider != null;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    assert mNotificationsRegisterControllerProvider != null;
    this.mNotificationsRegisterControllerProvider = mNotificationsRegisterControllerProvider;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mSafeAdvertisingIdFetchProvider != null;
    this.mSafeAdvertisingIdFetchProvider = mSafeAdvertisingIdFetchProvider;
    assert mBillingPricingPersistorProvider != null;
    this.mBillingPricingPersistorProvider = mBillingPricingPersistorProvider;
    assert mBillingOfferRetrieverProvider != null;
    this.mBillingOfferRetrieverProvider = mBillingOfferRetrieverProvider;
    assert mBillingSetupInitListenerProvider != null;
    this.mBillingSetupInitListenerProvider = mBillingSetupInitListenerProvider;
    assert mBillingManagerProvider != null;
    this.mBillingManagerProvider = mBillingManagerProvider;
    assert mAccountHelperAndMUserStatusChangedManagerProvider != null;
    this.mAccountHelperAndMUserStatusChangedManagerProvider =
        mAccountHelperAndMUserStatusChangedManagerProvider;
    assert mBillingInformationPersistorProvider != null;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
    assert mBillingAnalyticsProvider != null;
    this.mBillingAnalyticsProvider = mBillingAnalyticsProvider;
    assert mConversionAnalyticsProvider != null;
    this.mConversionAnalyticsProvider = mConversionAnalyticsProvider;
  }

  /**
   * Static factory that takes the providers in exactly the constructor's order and forwards them
   * unchanged. Every parameter has a distinct Provider type, so swapping two arguments fails to
   * compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<SubscriptionActivity> create(
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<FollowedNewsFacade> mFollowedNewsFacadeProvider,
      Provider<LmmRetrofitService> mLmmRetrofitServiceProvider,
      Provider<SubscriptionPresenter> mSubscriptionPresenterProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<A4SUtils> mA4SUtilsProvider,
      Provider<TagDispatcher> mTagDispatcherProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> mBusProvider,
      Provider<SafeAdvertisingIdFetch> mSafeAdvertisingIdFetchProvider,
      Provider<BillingPricingPersistor> mBillingPricingPersistorProvider,
      Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider,
      Provider<BillingSetupInitializerListener> mBillingSetupInitListenerProvider,
      Provider<BillingManager> mBillingManagerProvider,
      Provider<UserStatusChangedManager> mAccountHelperAndMUserStatusChangedManagerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<BillingAnalytics> mBillingAnalyticsProvider,
      Provider<ConversionAnalytics> mConversionAnalyticsProvider) {
    return new SubscriptionActivity_MembersInjector(
        mConfigurationManagerProvider, 
        mFollowedNewsFacadeProvider, 
        mLmmRetrofitServiceProvider, 
        mSubscriptionPresenterProvider, 
        mEditionFileManagerProvider, 
        mAccountControllerProvider, 
        mA4SUtilsProvider, 
        mTagDispatcherProvider, 
        mUrlManagerProvider, 
        mPreferencesManagerProvider, 
        mNotificationsRegisterControllerProvider, 
        mAnalyticsManagerProvider, 
        mBusProvider, 
        mSafeAdvertisingIdFetchProvider, 
        mBillingPricingPersistorProvider, 
        mBillingOfferRetrieverProvider, 
        mBillingSetupInitListenerProvider, 
        mBillingManagerProvider, 
        mAccountHelperAndMUserStatusChangedManagerProvider, 
        mBillingInformationPersistorProvider, 
        mBillingAnalyticsProvider, 
        mConversionAnalyticsProvider);
  }

  /**
   * Each static single-field injector calls get() once and writes one field. None checks instance
   * for null, so a null instance fails with a NullPointerException on the field write, after the
   * provider has already been consulted.
   */
  public static void injectMAccountController(
      SubscriptionActivity instance, Provider<AccountController> mAccountControllerProvider) {
    instance.mAccountController = mAccountControllerProvider.get();
  }

  /**
   * This uses the same provider as injectMUserStatusChangedManager. Setting both fields through
   * these two methods makes two separate get() calls.
   */
  public static void injectMAccountHelper(
      SubscriptionActivity instance,
      Provider<UserStatusChangedManager> mAccountHelperAndMUserStatusChangedManagerProvider) {
    instance.mAccountHelper = mAccountHelperAndMUserStatusChangedManagerProvider.get();
  }

  public static void injectMAnalyticsManager(
      SubscriptionActivity instance, Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static void injectMBillingAnalytics(
      SubscriptionActivity instance, Provider<BillingAnalytics> mBillingAnalyticsProvider) {
    instance.mBillingAnalytics = mBillingAnalyticsProvider.get();
  }

  public static void injectMBillingInformationPersistor(
      SubscriptionActivity instance,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider) {
    instance.mBillingInformationPersistor = mBillingInformationPersistorProvider.get();
  }

  public static void injectMBillingManager(
      SubscriptionActivity instance, Provider<BillingManager> mBillingManagerProvider) {
    instance.mBillingManager = mBillingManagerProvider.get();
  }

  public static void injectMBillingOfferRetriever(
      SubscriptionActivity instance,
      Provider<BillingOfferRetriever> mBillingOfferRetrieverProvider) {
    instance.mBillingOfferRetriever = mBillingOfferRetrieverProvider.get();
  }

  public static void injectMBillingPricingPersistor(
      SubscriptionActivity instance,
      Provider<BillingPricingPersistor> mBillingPricingPersistorProvider) {
    instance.mBillingPricingPersistor = mBillingPricingPersistorProvider.get();
  }

  public static void injectMBillingSetupInitListener(
      SubscriptionActivity instance,
      Provider<BillingSetupInitializerListener> mBillingSetupInitListenerProvider) {
    instance.mBillingSetupInitListener = mBillingSetupInitListenerProvider.get();
  }

  /**
   * The field is assigned from one get() call, just as on the matching line in injectMembers.
   */
  public static void injectMBus(SubscriptionActivity instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMConversionAnalytics(
      SubscriptionActivity instance, Provider<ConversionAnalytics> mConversionAnalyticsProvider) {
    instance.mConversionAnalytics = mConversionAnalyticsProvider.get();
  }

  public static void injectMSubscriptionPresenter(
      SubscriptionActivity instance,
      Provider<SubscriptionPresenter> mSubscriptionPresenterProvider) {
    instance.mSubscriptionPresenter = mSubscriptionPresenterProvider.get();
  }

  public static void injectMUserStatusChangedManager(
      SubscriptionActivity instance,
      Provider<UserStatusChangedManager> mAccountHelperAndMUserStatusChangedManagerProvider) {
    // This is the second field fed by the shared UserStatusChangedManager provider. It receives
    // whatever that provider's get() returns on this call.
    instance.mUserStatusChangedManager = mAccountHelperAndMUserStatusChangedManagerProvider.get();
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // The explicit check makes a null activity fail before any provider is asked for a value, with
    // a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, through the base class's helpers, which take resolved
    // values rather than providers. The activity's own assignments come afterwards, so if a base
    // helper and a later line write the same field, the later value stays.
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMConfigurationManager(
        instance, mConfigurationManagerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMLmmRetrofitService(
        instance, mLmmRetrofitServiceProvider.get());
    // The subscription presenter provider is read here and again for mSubscriptionPresenter below.
    // The account controller, bus and analytics manager providers are likewise read twice in this
    // method, so each pair of writes shares an object only if its provider returns one.
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectSubscriptionPresenter(
        instance, mSubscriptionPresenterProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMEditionFileManager(
        instance, mEditionFileManagerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMAccountController(
        instance, mAccountControllerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMA4SUtils(
        instance, mA4SUtilsProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMTagDispatcher(
        instance, mTagDispatcherProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMUrlManager(
        instance, mUrlManagerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMPreferencesManager(
        instance, mPreferencesManagerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMNotificationsRegisterController(
        instance, mNotificationsRegisterControllerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMAnalyticsManager(
        instance, mAnalyticsManagerProvider.get());
    com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector.injectMBus(
        instance, mBusProvider.get());
    // From here on, fields are written directly, one get() per field. Each line does the same as
    // the matching static inject method above.
    instance.mBillingPricingPersistor = mBillingPricingPersistorProvider.get();
    instance.mBillingOfferRetriever = mBillingOfferRetrieverProvider.get();
    instance.mBillingSetupInitListener = mBillingSetupInitListenerProvider.get();
    instance.mSubscriptionPresenter = mSubscriptionPresenterProvider.get();
    instance.mBillingManager = mBillingManagerProvider.get();
    instance.mAccountController = mAccountControllerProvider.get();
    // This is the first of two reads from the shared UserStatusChangedManager provider; the second
    // fills mUserStatusChangedManager two lines below.
    instance.mAccountHelper = mAccountHelperAndMUserStatusChangedManagerProvider.get();
    instance.mBillingInformationPersistor = mBillingInformationPersistorProvider.get();
    instance.mUserStatusChangedManager = mAccountHelperAndMUserStatusChangedManagerProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mBillingAnalytics = mBillingAnalyticsProvider.get();
    // mConversionAnalytics is the last field written. Until this line runs, it keeps whatever
    // value it had before injection.
    instance.mConversionAnalytics = mConversionAnalyticsProvider.get();
  }
}
