/*
 * Fills the injectable fields of a SubscriptionRegistrationActivity for Dagger. Each
 * injectMembers() call resolves four providers once and writes the Android injector, the billing
 * information persistor, the account controller and analytics onto the activity, in that order.
 * The static setters let one field be assigned without building the whole injector, and each
 * simply overwrites its field.
 */
package com.torralio.android.account.subscription.view;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubscriptionRegistrationActivity_MembersInjector implements MembersInjector<SubscriptionRegistrationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  /**
   * Provides the AccountController. Whether each injection gets the same instance depends on this
   * provider's scoping.
   */
  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SubscriptionRegistrationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point equivalent to the constructor. The providers are stored but not resolved
   * here.
   */
  public static MembersInjector<SubscriptionRegistrationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<Analytics> analyticsProvider) {
    return new SubscriptionRegistrationActivity_MembersInjector(androidInjectorProvider, mBillingInformationPersistorProvider, mAccountControllerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SubscriptionRegistrationActivity instance) {
    // Unlike the other three fields, androidInjector is assigned directly instead of through a
    // static helper.
    instance.androidInjector = androidInjectorProvider.get();
    injectMBillingInformationPersistor(instance, mBillingInformationPersistorProvider.get());
    // Resolved on every injectMembers() call, so injecting the same activity again replaces the
    // controller with the provider's current value.
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectMBillingInformationPersistor(
      SubscriptionRegistrationActivity instance,
      BillingInformationPersistor mBillingInformationPersistor) {
    instance.mBillingInformationPersistor = mBillingInformationPersistor;
  }

  /**
   * Accepts the value as given and makes no null check.
   */
  public static void injectMAccountController(SubscriptionRegistrationActivity instance,
      AccountController mAccountController) {
    instance.mAccountController = mAccountController;
  }

  public static void injectAnalytics(SubscriptionRegistrationActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
