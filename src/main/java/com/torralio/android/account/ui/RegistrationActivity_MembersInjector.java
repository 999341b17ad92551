/*
 * Injects a RegistrationActivity with the Android injector, an AccountController, a
 * BillingInformationPersistor and an Analytics instance. The four providers are stored at
 * construction, and injectMembers calls get on each in that order per call. It writes the injector
 * field directly and the rest through static setters that can also be called on their own.
 */
package com.torralio.android.account.ui;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AccountController> mAccountControllerProvider;

  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  private final Provider<Analytics> analyticsProvider;

  public RegistrationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mAccountControllerProvider = mAccountControllerProvider;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns a new injector on each call; no instance is cached here.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountController> mAccountControllerProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<Analytics> analyticsProvider) {
    return new RegistrationActivity_MembersInjector(androidInjectorProvider, mAccountControllerProvider, mBillingInformationPersistorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // If the billing provider throws, androidInjector and accountController already hold new
    // values while billingInformationPersistor and analytics keep their old ones.
    instance.androidInjector = androidInjectorProvider.get();
    injectMAccountController(instance, mAccountControllerProvider.get());
    injectMBillingInformationPersistor(instance, mBillingInformationPersistorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Field written is accountController, despite the m-prefixed parameter name.
   */
  public static void injectMAccountController(RegistrationActivity instance,
      AccountController mAccountController) {
    instance.accountController = mAccountController;
  }

  /**
   * Likewise writes billingInformationPersistor, with no m prefix, unlike the matching setter for
   * PreferencesListFragment.
   */
  public static void injectMBillingInformationPersistor(RegistrationActivity instance,
      BillingInformationPersistor mBillingInformationPersistor) {
    instance.billingInformationPersistor = mBillingInformationPersistor;
  }

  /**
   * Takes the value as given, null included.
   */
  public static void injectAnalytics(RegistrationActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
