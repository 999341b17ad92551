/*
 * Fills the dependency fields of a BaseActivity from fourteen javax.inject Providers held by a
 * Dagger MembersInjector. A caller builds the injector through create or the constructor, passing
 * one Provider per dependency. It later hands an already constructed activity to injectMembers.
 * That method asks each Provider for a value with get and writes the value into the matching field
 * through a public static helper, one helper per field. The subclass injectors in this package
 * call the same static helpers to fill the fields they inherit from BaseActivity.
 */
package com.torralio.morning.transversal.ui.activity;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the fourteen Providers, which are final and set once, so one instance can
 * inject any number of activities. Each injection asks the Providers again rather than keeping
 * values here.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each Provider field pairs with one field of BaseActivity and one static inject helper below.
   * Adding a dependency means adding a field here, a parameter to both the constructor and create,
   * a line in injectMembers and a helper, all in matching positions.
   */
  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  private final Provider<LmmRetrofitService> mLmmRetrofitServiceProvider;

  private final Provider<SubscriptionPresenter> subscriptionPresenterProvider;

  private final Provider<EditionFileManager> mEditionFileManagerProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<A4SUtils> mA4SUtilsProvider;

  private final Provider<TagDispatcher> mTagDispatcherProvider;

  private final Provider<InAppPurchaseScreenBlocker> mInAppPurchaseScreenBlockerProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  private final Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider;

  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  private final Provider<Bus> mBusProvider;

  private final Provider<AccountLogoutReceiver> accountLogoutReceiverProvider;

  /**
   * Stores the Providers as given, with no null checks. A null Provider is only noticed when
   * injectMembers calls get on it and a NullPointerException is thrown.
   */
  public BaseActivity_MembersInjector(
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<LmmRetrofitService> mLmmRetrofitServiceProvider,
      Provider<SubscriptionPresenter> subscriptionPresenterProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<A4SUtils> mA4SUtilsProvider,
      Provider<TagDispatcher> mTagDispatcherProvider,
      Provider<InAppPurchaseScreenBlocker> mInAppPurchaseScreenBlockerProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> mBusProvider,
      Provider<AccountLogoutReceiver> accountLogoutReceiverProvider) {
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mLmmRetrofitServiceProvider = mLmmRetrofitServiceProvider;
    this.subscriptionPresenterProvider = subscriptionPresenterProvider;
    this.mEditionFileManagerProvider = mEditionFileManagerProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.mA4SUtilsProvider = mA4SUtilsProvider;
    this.mTagDispatcherProvider = mTagDispatcherProvider;
    this.mInAppPurchaseScreenBlockerProvider = mInAppPurchaseScreenBlockerProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
    this.mNotificationsRegisterControllerProvider = mNotificationsRegisterControllerProvider;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    this.mBusProvider = mBusProvider;
    this.accountLogoutReceiverProvider = accountLogoutReceiverProvider;
  }

  /**
   * Static factory that only forwards to the constructor, passing the arguments in constructor
   * order. Every parameter has a distinct Provider type, so swapping two arguments fails to
   * compile rather than crossing dependencies.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<LmmRetrofitService> mLmmRetrofitServiceProvider,
      Provider<SubscriptionPresenter> subscriptionPresenterProvider,
      Provider<EditionFileManager> mEditionFileManagerProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<A4SUtils> mA4SUtilsProvider,
      Provider<TagDispatcher> mTagDispatcherProvider,
      Provider<InAppPurchaseScreenBlocker> mInAppPurchaseScreenBlockerProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider,
      Provider<NotificationsRegisterController> mNotificationsRegisterControllerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider,
      Provider<Bus> mBusProvider,
      Provider<AccountLogoutReceiver> accountLogoutReceiverProvider) {
    return new BaseActivity_MembersInjector(mConfigurationManagerProvider, mLmmRetrofitServiceProvider, subscriptionPresenterProvider, mEditionFileManagerProvider, mAccountControllerProvider, mA4SUtilsProvider, mTagDispatcherProvider, mInAppPurchaseScreenBlockerProvider, mUrlManagerProvider, mPreferencesManagerProvider, mNotificationsRegisterControllerProvider, mAnalyticsManagerProvider, mBusProvider, accountLogoutReceiverProvider);
  }

  /**
   * Calls get on every Provider once, in declaration order, and assigns each result to the
   * activity. It only sets fields and never constructs the activity, so the caller must pass an
   * existing instance. If a get call throws, the fields assigned before it keep their new values
   * and the rest keep whatever they held, leaving the activity partly injected.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMLmmRetrofitService(instance, mLmmRetrofitServiceProvider.get());
    injectSubscriptionPresenter(instance, subscriptionPresenterProvider.get());
    injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectMA4SUtils(instance, mA4SUtilsProvider.get());
    injectMTagDispatcher(instance, mTagDispatcherProvider.get());
    injectMInAppPurchaseScreenBlocker(instance, mInAppPurchaseScreenBlockerProvider.get());
    injectMUrlManager(instance, mUrlManagerProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectMNotificationsRegisterController(instance, mNotificationsRegisterControllerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
    // This is the final step, so once injectMembers returns, each of the fourteen fields holds the
    // value its Provider gave during this call.
    injectAccountLogoutReceiver(instance, accountLogoutReceiverProvider.get());
  }

  /**
   * Each static helper is a plain field write with no checks, so a null value is stored as null.
   * The write compiles only while the BaseActivity field is visible from this package; making the
   * field private breaks this class and the subclass injectors that call these helpers.
   */
  public static void injectMConfigurationManager(BaseActivity instance,
      ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMLmmRetrofitService(BaseActivity instance,
      LmmRetrofitService mLmmRetrofitService) {
    instance.mLmmRetrofitService = mLmmRetrofitService;
  }

  public static void injectSubscriptionPresenter(BaseActivity instance,
      SubscriptionPresenter subscriptionPresenter) {
    instance.subscriptionPresenter = subscriptionPresenter;
  }

  public static void injectMEditionFileManager(BaseActivity instance,
      EditionFileManager mEditionFileManager) {
    instance.mEditionFileManager = mEditionFileManager;
  }

  public static void injectMAccountController(BaseActivity instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectMA4SUtils(BaseActivity instance, A4SUtils mA4SUtils) {
    instance.mA4SUtils = mA4SUtils;
  }

  public static void injectMTagDispatcher(BaseActivity instance, TagDispatcher mTagDispatcher) {
    instance.mTagDispatcher = mTagDispatcher;
  }

  public static void injectMInAppPurchaseScreenBlocker(BaseActivity instance,
      InAppPurchaseScreenBlocker mInAppPurchaseScreenBlocker) {
    instance.mInAppPurchaseScreenBlocker = mInAppPurchaseScreenBlocker;
  }

  public static void injectMUrlManager(BaseActivity instance, UrlManager mUrlManager) {
    instance.mUrlManager = mUrlManager;
  }

  public static void injectMPreferencesManager(BaseActivity instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMNotificationsRegisterController(BaseActivity instance,
      NotificationsRegisterController mNotificationsRegisterController) {
    instance.mNotificationsRegisterController = mNotificationsRegisterController;
  }

  public static void injectMAnalyticsManager(BaseActivity instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  /**
   * Only assigns mBus. Nothing in this injector registers the activity with the Bus.
   */
  public static void injectMBus(BaseActivity instance, Bus mBus) {
    instance.mBus = mBus;
  }

  /**
   * UserStatusChangedActivity_MembersInjector calls this as its last inherited step, just before
   * it fills its own fields.
   */
  public static void injectAccountLogoutReceiver(BaseActivity instance,
      AccountLogoutReceiver accountLogoutReceiver) {
    instance.accountLogoutReceiver = accountLogoutReceiver;
  }
}
