/*
 * Injects a FlavoredBasedActivity using the same fourteen Providers as the BaseActivity injector,
 * because the class adds no fields of its own. The caller creates the injector through create or
 * the constructor and then passes an activity instance to injectMembers. There each value comes
 * from a Provider get call and is written through the public static helpers of
 * BaseActivity_MembersInjector. Those helpers accept the activity because it is a BaseActivity
 * subtype. No static helpers are declared here, since there are no subclass fields to write.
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
 * FlavoredBasedActivity is abstract, so any instance passed in is of a concrete subclass, typed
 * here as FlavoredBasedActivity.
 */
public final class FlavoredBasedActivity_MembersInjector implements MembersInjector<FlavoredBasedActivity> {
  /**
   * Mirrors the Provider fields of BaseActivity_MembersInjector one for one, and the two lists
   * must stay in step. A field added to BaseActivity and its injector stays unset on these
   * activities until a Provider and a matching call are added here as well.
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
   * Like the base constructor, it keeps the references without validation, so a null Provider
   * surfaces only as a NullPointerException inside injectMembers.
   */
  public FlavoredBasedActivity_MembersInjector(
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
   * Returns the injector typed as a MembersInjector of FlavoredBasedActivity, forwarding all
   * fourteen arguments unchanged in constructor order.
   */
  public static MembersInjector<FlavoredBasedActivity> create(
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
    return new FlavoredBasedActivity_MembersInjector(mConfigurationManagerProvider, mLmmRetrofitServiceProvider, subscriptionPresenterProvider, mEditionFileManagerProvider, mAccountControllerProvider, mA4SUtilsProvider, mTagDispatcherProvider, mInAppPurchaseScreenBlockerProvider, mUrlManagerProvider, mPreferencesManagerProvider, mNotificationsRegisterControllerProvider, mAnalyticsManagerProvider, mBusProvider, accountLogoutReceiverProvider);
  }

  /**
   * Does not delegate to a BaseActivity_MembersInjector instance. Instead it calls get on its own
   * Providers and passes each value to the matching base static helper, in the same order the base
   * injectMembers uses. If a get call throws, the earlier fields stay set and the later ones are
   * left untouched.
   */
  @Override
  public void injectMembers(FlavoredBasedActivity instance) {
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
    // This is the last step, so after injectMembers returns, every inherited dependency field
    // holds the value its Provider gave on this call.
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, accountLogoutReceiverProvider.get());
  }
}
