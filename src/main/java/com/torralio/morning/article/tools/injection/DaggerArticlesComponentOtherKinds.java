/*
 * Fills a UserStatusChangedActivity's injected fields from the application component and returns
 * the same instance. Most values come from appComponent's provision methods, each wrapped in
 * Dagger's Preconditions.checkNotNull, which throws a NullPointerException with the given message
 * when the component hands back null. A4SUtils, UrlManager and AccountLogoutReceiver come from the
 * abstract getters a subclass supplies and are stored without a check. appComponent has to be
 * assigned before injection, because every checked step reads it.
 */
package com.torralio.morning.article.tools.injection;

import com.torralio.morning.transversal.ui.activity.BaseActivity_MembersInjector;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity;
import com.torralio.morning.transversal.ui.activity.UserStatusChangedActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * DaggerArticlesComponent's members injection of the classic UserStatusChangedActivity (a BaseActivity),
 * which the sources do not hold: the built UserStatusChangedActivity is the older redesign's screen, and
 * DaggerArticlesComponent hands it to the application graph. This copy is kept out of the build.
 */
abstract class DaggerArticlesComponentOtherKinds {

  private com.torralio.morning.transversal.tools.injection.AppComponent appComponent;

  /**
   * Supplied by a subclass; its result goes into BaseActivity's A4SUtils field unchecked, so a
   * null here reaches the activity as null.
   */
  abstract com.torralio.morning.transversal.tools.A4SUtils getA4SUtils();

  abstract com.torralio.morning.article.manager.UrlManager getUrlManager();

  abstract com.torralio.morning.transversal.listener.AccountLogoutReceiver getAccountLogoutReceiver();

  /**
   * Fields are filled in the order BaseActivity, then UserStatusChangedActivity. The edition file
   * manager is set once for each class, both times from appComponent.editionFileManager().
   */
  private UserStatusChangedActivity injectUserStatusChangedActivity(
      UserStatusChangedActivity instance) {
    // A null configuration manager stops injection here with a NullPointerException, and every
    // field after this one is left unset.
    BaseActivity_MembersInjector.injectMConfigurationManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.configurationManager(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMLmmRetrofitService(
        instance,
        Preconditions.checkNotNull(
            appComponent.lmmRetrofitService(),
            "Cannot return null from a non-@Nullable component method"));
    // The subscription presenter field takes whatever appComponent.subscriptionManager() returns;
    // the names differ, but the injector only needs the returned type to match.
    BaseActivity_MembersInjector.injectSubscriptionPresenter(
        instance,
        Preconditions.checkNotNull(
            appComponent.subscriptionManager(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMEditionFileManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMAccountController(
        instance,
        Preconditions.checkNotNull(
            appComponent.accountController(),
            "Cannot return null from a non-@Nullable component method"));
    // No null check here: the getter's value is stored as it is.
    BaseActivity_MembersInjector.injectMA4SUtils(instance, getA4SUtils());
    BaseActivity_MembersInjector.injectMTagDispatcher(
        instance,
        Preconditions.checkNotNull(
            appComponent.tagDispatcher(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMInAppPurchaseScreenBlocker(
        instance,
        Preconditions.checkNotNull(
            appComponent.inAppPurchaseScreenBlocker(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMUrlManager(instance, getUrlManager());
    BaseActivity_MembersInjector.injectMPreferencesManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.preferenceManager(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMNotificationsRegisterController(
        instance,
        Preconditions.checkNotNull(
            appComponent.notificationsRegisterController(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMAnalyticsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsManager(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.bus(), "Cannot return null from a non-@Nullable component method"));
    // Each activity gets its own AccountLogoutReceiver, built around the bus from appComponent.
    BaseActivity_MembersInjector.injectAccountLogoutReceiver(instance, getAccountLogoutReceiver());
    // From here on the fields belong to UserStatusChangedActivity's own injector. These steps run
    // after BaseActivity's, so both sets of fields are in place before the instance is returned.
    UserStatusChangedActivity_MembersInjector.injectMClearEditionManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.clearEditionManager(),
            "Cannot return null from a non-@Nullable component method"));
    UserStatusChangedActivity_MembersInjector.injectMEditionFileManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.editionFileManager(),
            "Cannot return null from a non-@Nullable component method"));
    UserStatusChangedActivity_MembersInjector.injectMSelectionManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.selectionManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The object passed in is the one returned, so a caller can inject the activity and use it in
    // one expression.
    return instance;
  }
}
