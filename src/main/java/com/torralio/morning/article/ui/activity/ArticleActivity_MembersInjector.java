/*
 * Fills the injectable fields of an ArticleActivity from seventeen providers supplied at
 * construction. Fourteen values go through BaseActivity_MembersInjector into fields set for the
 * base activity, then five go straight into ArticleActivity's fields through the static inject
 * methods here. Providers are only stored when the injector is built and are queried, one get()
 * per assignment, each time injectMembers runs. Whether two injections share objects therefore
 * depends on how each provider is scoped.
 */
package com.torralio.morning.article.ui.activity;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.android.analytics.Analytics;
import com.torralio.morning.analytics.AcpmAnalytics;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  /**
   * Each provider field below is read only in injectMembers; none is called during construction.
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

  private final Provider<SelectionManager> mSelectionManagerProvider;

  private final Provider<AcpmAnalytics> acpmAnalyticsProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  /**
   * Stores the providers without calling them, so building the injector creates none of the
   * dependencies. Each parameter has a distinct Provider type, so a misordered argument list fails
   * to compile rather than wiring the wrong dependency.
   */
  public ArticleActivity_MembersInjector(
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
      Provider<AccountLogoutReceiver> accountLogoutReceiverProvider,
      Provider<SelectionManager> mSelectionManagerProvider,
      Provider<AcpmAnalytics> acpmAnalyticsProvider,
      Provider<Analytics> mAnalyticsProvider) {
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
    this.mSelectionManagerProvider = mSelectionManagerProvider;
    this.acpmAnalyticsProvider = acpmAnalyticsProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  /**
   * Static factory that forwards its arguments in the same order to the constructor; it adds no
   * caching, so each call builds a separate injector.
   */
  public static MembersInjector<ArticleActivity> create(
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
      Provider<AccountLogoutReceiver> accountLogoutReceiverProvider,
      Provider<SelectionManager> mSelectionManagerProvider,
      Provider<AcpmAnalytics> acpmAnalyticsProvider,
      Provider<Analytics> mAnalyticsProvider) {
    return new ArticleActivity_MembersInjector(mConfigurationManagerProvider, mLmmRetrofitServiceProvider, subscriptionPresenterProvider, mEditionFileManagerProvider, mAccountControllerProvider, mA4SUtilsProvider, mTagDispatcherProvider, mInAppPurchaseScreenBlockerProvider, mUrlManagerProvider, mPreferencesManagerProvider, mNotificationsRegisterControllerProvider, mAnalyticsManagerProvider, mBusProvider, accountLogoutReceiverProvider, mSelectionManagerProvider, acpmAnalyticsProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    // The first fourteen calls set the base activity's fields through
    // BaseActivity_MembersInjector's static methods, before any ArticleActivity field is touched.
    BaseActivity_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectMLmmRetrofitService(instance, mLmmRetrofitServiceProvider.get());
    BaseActivity_MembersInjector.injectSubscriptionPresenter(instance, subscriptionPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    BaseActivity_MembersInjector.injectMAccountController(instance, mAccountControllerProvider.get());
    // The A4SUtils provider is queried here and again further down for ArticleActivity's own
    // assignment.
    BaseActivity_MembersInjector.injectMA4SUtils(instance, mA4SUtilsProvider.get());
    BaseActivity_MembersInjector.injectMTagDispatcher(instance, mTagDispatcherProvider.get());
    BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(instance, mInAppPurchaseScreenBlockerProvider.get());
    BaseActivity_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    BaseActivity_MembersInjector.injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
    BaseActivity_MembersInjector.injectMNotificationsRegisterController(instance, mNotificationsRegisterControllerProvider.get());
    // The analytics manager provider is likewise queried twice, here and below; whether both
    // assignments receive the same object depends on the provider's scope.
    BaseActivity_MembersInjector.injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    BaseActivity_MembersInjector.injectMBus(instance, mBusProvider.get());
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, accountLogoutReceiverProvider.get());
    // The remaining five values go into fields written directly on ArticleActivity, after all base
    // fields are set.
    injectMSelectionManager(instance, mSelectionManagerProvider.get());
    injectMAnalyticsManager(instance, mAnalyticsManagerProvider.get());
    injectMA4SUtils(instance, mA4SUtilsProvider.get());
    injectAcpmAnalytics(instance, acpmAnalyticsProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the field must be accessible from this
   * package. No null check is done; the given value is stored as is.
   */
  public static void injectMSelectionManager(ArticleActivity instance,
      SelectionManager mSelectionManager) {
    instance.mSelectionManager = mSelectionManager;
  }

  /**
   * Writes instance.mAnalyticsManager, the same name the base injector also sets; if both resolve
   * to one field, this later assignment is the one that remains.
   */
  public static void injectMAnalyticsManager(ArticleActivity instance,
      AnalyticsManager mAnalyticsManager) {
    instance.mAnalyticsManager = mAnalyticsManager;
  }

  /**
   * Same as above for mA4SUtils: if the names resolve to one field, the value written last by
   * injectMembers is kept.
   */
  public static void injectMA4SUtils(ArticleActivity instance, A4SUtils mA4SUtils) {
    instance.mA4SUtils = mA4SUtils;
  }

  /**
   * Stores the AcpmAnalytics value; it is the fourth of the five ArticleActivity assignments in
   * injectMembers.
   */
  public static void injectAcpmAnalytics(ArticleActivity instance, AcpmAnalytics acpmAnalytics) {
    instance.acpmAnalytics = acpmAnalytics;
  }

  /**
   * Final assignment of injectMembers; sets the Analytics field, whose type is separate from
   * AnalyticsManager.
   */
  public static void injectMAnalytics(ArticleActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
