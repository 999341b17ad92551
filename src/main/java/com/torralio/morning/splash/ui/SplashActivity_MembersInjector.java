/*
 * Fills the injectable fields of a SplashActivity from twenty-one providers in two passes. The
 * first pass goes through the BaseActivity_MembersInjector static methods for the fields that
 * class covers. The second pass goes through this class's own static methods for the remaining and
 * overlapping fields. The constructor or create captures all providers, and injectMembers is the
 * single entry point, which must run before the activity reads any of these fields. Several
 * providers feed both passes and each pass calls get separately, so those providers are queried
 * twice per injection, while the public static methods let a caller set one field without the
 * rest.
 */
package com.torralio.morning.splash.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.android.analytics.Analytics;
import com.torralio.morning.analytics.AcpmAnalytics;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.splash.presenter.SplashPresenter;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.manager.ClearEditionManager;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.MyA4SIdsProvider;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Each provider is held unresolved and read only inside injectMembers, once for every pass that
   * needs it; this one feeds both the base pass and the activity's own mConfigurationManager
   * field.
   */
  private final Provider<ConfigurationManager> mConfigurationManagerProvider;

  /**
   * Used in the base pass only, like the tag dispatcher, purchase screen blocker, notifications
   * register controller and logout receiver providers.
   */
  private final Provider<LmmRetrofitService> mLmmRetrofitServiceProvider;

  /**
   * One provider feeds both injectSubscriptionPresenter in the base pass and
   * injectMSubscriptionPresenter in the second pass.
   */
  private final Provider<SubscriptionPresenter> mSubscriptionPresenterAndSubscriptionPresenterProvider;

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

  /**
   * Read only in the base pass; no field is set from it through this class's own methods.
   */
  private final Provider<AccountLogoutReceiver> accountLogoutReceiverProvider;

  /**
   * This provider and the ones after it feed only the second pass; none of them is passed to
   * BaseActivity_MembersInjector.
   */
  private final Provider<SelectionManager> mSelectionManagerProvider;

  private final Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider;

  private final Provider<ClearEditionManager> mClearEditionManagerProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  private final Provider<SplashPresenter> mSplashPresenterProvider;

  private final Provider<AcpmAnalytics> acpmAnalyticsProvider;

  private final Provider<MyA4SIdsProvider> a4SIdsProvider;

  /**
   * Only stores references and resolves no provider, so a provider that fails only surfaces when
   * injectMembers runs.
   */
  public SplashActivity_MembersInjector(
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<LmmRetrofitService> mLmmRetrofitServiceProvider,
      Provider<SubscriptionPresenter> mSubscriptionPresenterAndSubscriptionPresenterProvider,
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
      Provider<AccountLogoutReceiver> accountLogoutReceiverProvider,
      Provider<SelectionManager> mSelectionManagerProvider,
      Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider,
      Provider<ClearEditionManager> mClearEditionManagerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<SplashPresenter> mSplashPresenterProvider,
      Provider<AcpmAnalytics> acpmAnalyticsProvider,
      Provider<MyA4SIdsProvider> a4SIdsProvider) {
    this.mConfigurationManagerProvider = mConfigurationManagerProvider;
    this.mLmmRetrofitServiceProvider = mLmmRetrofitServiceProvider;
    this.mSubscriptionPresenterAndSubscriptionPresenterProvider = mSubscriptionPresenterAndSubscriptionPresenterProvider;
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
    this.mSelectionManagerProvider = mSelectionManagerProvider;
    this.mEditionDownloaderManagerProvider = mEditionDownloaderManagerProvider;
    this.mClearEditionManagerProvider = mClearEditionManagerProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mSplashPresenterProvider = mSplashPresenterProvider;
    this.acpmAnalyticsProvider = acpmAnalyticsProvider;
    this.a4SIdsProvider = a4SIdsProvider;
  }

  /**
   * Returns a fresh injector typed as the MembersInjector interface, passing the arguments to the
   * constructor in the same order.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<ConfigurationManager> mConfigurationManagerProvider,
      Provider<LmmRetrofitService> mLmmRetrofitServiceProvider,
      Provider<SubscriptionPresenter> mSubscriptionPresenterAndSubscriptionPresenterProvider,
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
      Provider<AccountLogoutReceiver> accountLogoutReceiverProvider,
      Provider<SelectionManager> mSelectionManagerProvider,
      Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider,
      Provider<ClearEditionManager> mClearEditionManagerProvider,
      Provider<Analytics> mAnalyticsProvider,
      Provider<SplashPresenter> mSplashPresenterProvider,
      Provider<AcpmAnalytics> acpmAnalyticsProvider,
      Provider<MyA4SIdsProvider> a4SIdsProvider) {
    return new SplashActivity_MembersInjector(
        mConfigurationManagerProvider,
        mLmmRetrofitServiceProvider,
        mSubscriptionPresenterAndSubscriptionPresenterProvider,
        mEditionFileManagerProvider,
        mAccountControllerProvider,
        mA4SUtilsProvider,
        mTagDispatcherProvider,
        mInAppPurchaseScreenBlockerProvider,
        mUrlManagerProvider,
        mPreferencesManagerProvider,
        mNotificationsRegisterControllerProvider,
        mAnalyticsManagerProvider,
        mBusProvider,
        accountLogoutReceiverProvider,
        mSelectionManagerProvider,
        mEditionDownloaderManagerProvider,
        mClearEditionManagerProvider,
        mAnalyticsProvider,
        mSplashPresenterProvider,
        acpmAnalyticsProvider,
        a4SIdsProvider);
  }

  /**
   * The base pass runs first, so any field that both passes write ends up holding the value from
   * the second pass.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // Base pass: fourteen assignments through BaseActivity_MembersInjector, each with its own get
    // call on the matching provider.
    BaseActivity_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectMLmmRetrofitService(instance, mLmmRetrofitServiceProvider.get());
    BaseActivity_MembersInjector.injectSubscriptionPresenter(instance, mSubscriptionPresenterAndSubscriptionPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    BaseActivity_MembersInjector.injectMAccountController(instance, mAccountControllerProvider.get());
    BaseActivity_MembersInjector.injectMA4SUtils(instance, mA4SUtilsProvider.get());
    BaseActivity_MembersInjector.injectMTagDispatcher(instance, mTagDispatcherProvider.get());
    BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(instance, mInAppPurchaseScreenBlockerProvider.get());
    BaseActivity_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    BaseActivity_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    BaseActivity_MembersInjector.injectMNotificationsRegisterController(instance, mNotificationsRegisterControllerProvider.get());
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectMBus(instance, mBusProvider.get());
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, accountLogoutReceiverProvider.get());
    // Second pass: this is the start of the fields set through this class's own methods. Providers
    // already read above, such as the bus provider, are called again here. Under a binding that
    // returns a new object per get, the base-pass value and this one can therefore be different
    // objects.
    injectMBus(instance, mBusProvider.get());
    injectMSelectionManager(instance, mSelectionManagerProvider.get());
    injectMEditionDownloaderManager(instance, mEditionDownloaderManagerProvider.get());
    injectMClearEditionManager(instance, mClearEditionManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectMA4SUtils(instance, mA4SUtilsProvider.get());
    // The presenter is obtained here, partway through the pass, so whatever its provider builds is
    // requested after the bus, selection, download, clear-edition, analytics, preferences, account
    // and A4SUtils values have been fetched.
    injectMSplashPresenter(instance, mSplashPresenterProvider.get());
    injectMUrlManager(instance, mUrlManagerProvider.get());
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    injectMSubscriptionPresenter(instance, mSubscriptionPresenterAndSubscriptionPresenterProvider.get());
    // These last two assignments are the only places the activity's acpmAnalytics and
    // a4SIdsProvider fields are set, since neither has a base-pass counterpart.
    injectAcpmAnalytics(instance, acpmAnalyticsProvider.get());
    injectA4SIdsProvider(instance, a4SIdsProvider.get());
  }

  /**
   * Each static inject method writes one field directly with no check, so passing null clears that
   * field; the target fields must be accessible from this package.
   */
  public static void injectMBus(SplashActivity instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMSelectionManager(SplashActivity instance,
      SelectionManager mSelectionManager) {
    instance.mSelectionManager = mSelectionManager;
  }

  public static void injectMEditionDownloaderManager(SplashActivity instance,
      EditionDownloaderManager mEditionDownloaderManager) {
    instance.mEditionDownloaderManager = mEditionDownloaderManager;
  }

  public static void injectMClearEditionManager(SplashActivity instance,
      ClearEditionManager mClearEditionManager) {
    instance.mClearEditionManager = mClearEditionManager;
  }

  public static void injectMAnalyticsManager(SplashActivity instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  public static void injectMAnalytics(SplashActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMPreferencesManager(SplashActivity instance,
      PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }

  public static void injectMAccountController(SplashActivity instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectMA4SUtils(SplashActivity instance, A4SUtils mA4SUtils) {
    instance.mA4SUtils = mA4SUtils;
  }

  /**
   * Calling this alone replaces only the presenter and leaves every other injected field as it
   * was.
   */
  public static void injectMSplashPresenter(SplashActivity instance,
      SplashPresenter mSplashPresenter) {
    instance.mSplashPresenter = mSplashPresenter;
  }

  public static void injectMUrlManager(SplashActivity instance, UrlManager mUrlManager) {
    instance.mUrlManager = mUrlManager;
  }

  public static void injectMConfigurationManager(SplashActivity instance,
      ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMEditionFileManager(SplashActivity instance,
      EditionFileManager mEditionFileManager) {
    instance.mEditionFileManager = mEditionFileManager;
  }

  public static void injectMSubscriptionPresenter(SplashActivity instance,
      SubscriptionPresenter mSubscriptionPresenter) {
    instance.mSubscriptionPresenter = mSubscriptionPresenter;
  }

  public static void injectAcpmAnalytics(SplashActivity instance, AcpmAnalytics acpmAnalytics) {
    instance.acpmAnalytics = acpmAnalytics;
  }

  /**
   * Writes the activity's a4SIdsProvider field, not this injector's provider field of the same
   * name.
   */
  public static void injectA4SIdsProvider(SplashActivity instance, MyA4SIdsProvider a4SIdsProvider) {
    instance.a4SIdsProvider = a4SIdsProvider;
  }
}
