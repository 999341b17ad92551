/*
 * Injects dependencies into an EditionsListActivity instance by pulling values from sixteen
 * Provider objects handed in at construction. The constructor and the static create factory take
 * the same providers in the same order and only store them. injectMembers first fills the
 * base-activity members through BaseActivity_MembersInjector, then writes six fields of
 * EditionsListActivity through this class's own static setters. Four providers (bus, configuration
 * manager, URL manager and account controller) are read in both phases, with a separate get() call
 * each time.
 */
package com.torralio.morning.edition.ui.activity;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.InAppPurchaseScreenBlocker;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.push.manager.NotificationsRegisterController;
import com.torralio.morning.transversal.listener.AccountLogoutReceiver;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.tools.A4SUtils;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;
import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so it fills fields of an activity that already exists
 * rather than building one.
 */
public final class EditionsListActivity_MembersInjector implements MembersInjector<EditionsListActivity> {
  /**
   * Each Provider field is read only inside injectMembers, so every injection calls get() at that
   * moment instead of reusing a value fixed at construction.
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

  /**
   * Read twice per injection, once for the base-class setter and once for injectMBus.
   */
  private final Provider<Bus> mBusProvider;

  private final Provider<AccountLogoutReceiver> accountLogoutReceiverProvider;

  /**
   * Used only by this class's own setter; the base-class injector receives no value from it.
   */
  private final Provider<UserStatusChangedManager> mUserStatusChangedManagerProvider;

  /**
   * Like the user status provider, this is used only at the EditionsListActivity level.
   */
  private final Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider;

  /**
   * Stores the providers without checking them; a null provider shows up only as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public EditionsListActivity_MembersInjector(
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
      Provider<UserStatusChangedManager> mUserStatusChangedManagerProvider,
      Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider) {
    // Only assignments happen here; no provider is called during construction, so building the
    // injector creates none of the dependencies.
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
    this.mUserStatusChangedManagerProvider = mUserStatusChangedManagerProvider;
    this.mEditionDownloaderManagerProvider = mEditionDownloaderManagerProvider;
  }

  /**
   * Static factory returning a new injector; its parameter order must match the constructor's,
   * because it forwards the arguments by position.
   */
  public static MembersInjector<EditionsListActivity> create(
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
      Provider<UserStatusChangedManager> mUserStatusChangedManagerProvider,
      Provider<EditionDownloaderManager> mEditionDownloaderManagerProvider) {
    return new EditionsListActivity_MembersInjector(mConfigurationManagerProvider, mLmmRetrofitServiceProvider, subscriptionPresenterProvider, mEditionFileManagerProvider, mAccountControllerProvider, mA4SUtilsProvider, mTagDispatcherProvider, mInAppPurchaseScreenBlockerProvider, mUrlManagerProvider, mPreferencesManagerProvider, mNotificationsRegisterControllerProvider, mAnalyticsManagerProvider, mBusProvider, accountLogoutReceiverProvider, mUserStatusChangedManagerProvider, mEditionDownloaderManagerProvider);
  }

  /**
   * Injection runs in two phases whose order matters: base-class members first, then this class's
   * members, so any field written by both phases ends with the value from the second one.
   */
  @Override
  public void injectMembers(EditionsListActivity instance) {
    // Fourteen base-class members are set through the static setters of
    // BaseActivity_MembersInjector, reusing that injector's field access instead of repeating it
    // here.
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
    // From here on only EditionsListActivity's own fields are set; the bus, configuration manager,
    // URL manager and account controller providers are queried again, so these setters receive the
    // result of a second get() call.
    injectMBus(instance, mBusProvider.get());
    injectMConfigurationManager(instance, mConfigurationManagerProvider.get());
    injectMUrlManager(instance, mUrlManagerProvider.get());
    // The user status and edition downloader managers are injected only at this level.
    injectMUserStatusChangedManager(instance, mUserStatusChangedManagerProvider.get());
    injectMEditionDownloaderManager(instance, mEditionDownloaderManagerProvider.get());
    // Last step; the method returns without checking any injected value for null.
    injectMAccountController(instance, mAccountControllerProvider.get());
  }

  /**
   * The static setters assign fields directly, so those fields must be visible from this package;
   * being public and static, they can also be called by other injectors, the same way this class
   * calls the base-class setters.
   */
  public static void injectMBus(EditionsListActivity instance, Bus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMConfigurationManager(EditionsListActivity instance, ConfigurationManager mConfigurationManager) {
    instance.mConfigurationManager = mConfigurationManager;
  }

  public static void injectMUrlManager(EditionsListActivity instance, UrlManager mUrlManager) {
    instance.mUrlManager = mUrlManager;
  }

  public static void injectMUserStatusChangedManager(EditionsListActivity instance, UserStatusChangedManager mUserStatusChangedManager) {
    instance.mUserStatusChangedManager = mUserStatusChangedManager;
  }

  /**
   * Each setter replaces whatever the field held, so calling injectMembers again on the same
   * activity overwrites every field with fresh provider results.
   */
  public static void injectMEditionDownloaderManager(EditionsListActivity instance, EditionDownloaderManager mEditionDownloaderManager) {
    instance.mEditionDownloaderManager = mEditionDownloaderManager;
  }

  public static void injectMAccountController(EditionsListActivity instance, AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }
}
