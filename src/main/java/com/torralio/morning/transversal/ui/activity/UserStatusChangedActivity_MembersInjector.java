/*
 * Injects a UserStatusChangedActivity, which must be a BaseActivity subtype because the injector
 * passes it to the base static helpers. It holds sixteen Providers: the fourteen shared with
 * BaseActivity plus one each for ClearEditionManager and SelectionManager. injectMembers first
 * fills the inherited fields through BaseActivity_MembersInjector, then writes the class's own
 * fields through three static helpers declared here. The EditionFileManager Provider feeds both
 * stages, so its get runs twice per injection.
 */
package com.torralio.morning.transversal.ui.activity;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.manager.ClearEditionManager;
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
 * Built once with create or the constructor and then reused. Because the Provider fields are
 * final, every injectMembers call reads from the same sixteen sources.
 */
public final class UserStatusChangedActivity_MembersInjector implements MembersInjector<UserStatusChangedActivity> {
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
   * The two Providers for this class come after the shared fourteen in both the constructor and
   * create parameter lists. This keeps the shared prefix in the same order as the base injector's.
   */
  private final Provider<ClearEditionManager> mClearEditionManagerProvider;

  private final Provider<SelectionManager> mSelectionManagerProvider;

  /**
   * Stores all sixteen Providers without checks. A null one only fails, with a
   * NullPointerException, when injectMembers reaches its get call.
   */
  public UserStatusChangedActivity_MembersInjector(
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
      Provider<ClearEditionManager> mClearEditionManagerProvider,
      Provider<SelectionManager> mSelectionManagerProvider) {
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
    this.mClearEditionManagerProvider = mClearEditionManagerProvider;
    this.mSelectionManagerProvider = mSelectionManagerProvider;
  }

  /**
   * Forwards the sixteen arguments to the constructor in the same order. The types differ
   * pairwise, so a misplaced argument fails to compile.
   */
  public static MembersInjector<UserStatusChangedActivity> create(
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
      Provider<ClearEditionManager> mClearEditionManagerProvider,
      Provider<SelectionManager> mSelectionManagerProvider) {
    return new UserStatusChangedActivity_MembersInjector(mConfigurationManagerProvider, mLmmRetrofitServiceProvider, subscriptionPresenterProvider, mEditionFileManagerProvider, mAccountControllerProvider, mA4SUtilsProvider, mTagDispatcherProvider, mInAppPurchaseScreenBlockerProvider, mUrlManagerProvider, mPreferencesManagerProvider, mNotificationsRegisterControllerProvider, mAnalyticsManagerProvider, mBusProvider, accountLogoutReceiverProvider, mClearEditionManagerProvider, mSelectionManagerProvider);
  }

  /**
   * Runs in two stages: the inherited fields are filled first through the base helpers, in the
   * base order, and only then the class's own fields. If any get throws, the fields set before it
   * keep their values and the rest are not touched.
   */
  @Override
  public void injectMembers(UserStatusChangedActivity instance) {
    BaseActivity_MembersInjector.injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectMLmmRetrofitService(instance, mLmmRetrofitServiceProvider.get());
    BaseActivity_MembersInjector.injectSubscriptionPresenter(instance, subscriptionPresenterProvider.get());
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
    // The class-specific writes start here, after every inherited field is already set.
    injectMClearEditionManager(instance, mClearEditionManagerProvider.get());
    // The EditionFileManager Provider is asked a second time. The value is written through a
    // UserStatusChangedActivity reference, so it lands in the field of that name as resolved for
    // this class, and it is the last write to that field in this method.
    injectMEditionFileManager(instance, mEditionFileManagerProvider.get());
    injectMSelectionManager(instance, mSelectionManagerProvider.get());
  }

  /**
   * Plain field write with no null check. It compiles only while the field is visible from this
   * package.
   */
  public static void injectMClearEditionManager(UserStatusChangedActivity instance,
      ClearEditionManager mClearEditionManager) {
    instance.mClearEditionManager = mClearEditionManager;
  }

  /**
   * Takes a UserStatusChangedActivity rather than a BaseActivity, so an unqualified call with this
   * name inside this class resolves here and not to the base helper of the same name.
   */
  public static void injectMEditionFileManager(UserStatusChangedActivity instance,
      EditionFileManager mEditionFileManager) {
    instance.mEditionFileManager = mEditionFileManager;
  }

  /**
   * This is the last write in injectMembers, so when it returns, every one of the sixteen
   * Providers has been read at least once.
   */
  public static void injectMSelectionManager(UserStatusChangedActivity instance,
      SelectionManager mSelectionManager) {
    instance.mSelectionManager = mSelectionManager;
  }
}
