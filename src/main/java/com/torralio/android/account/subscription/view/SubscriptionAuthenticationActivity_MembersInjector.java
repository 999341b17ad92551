/*
 * Fills the injectable fields of a SubscriptionAuthenticationActivity for Dagger. injectMembers()
 * resolves three providers on each call and writes the Android injector, the billing information
 * persistor and the analytics object onto the given activity, in that order. It must run before
 * the activity reads those fields.
 */
package com.torralio.android.account.subscription.view;

import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.analytics.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SubscriptionAuthenticationActivity_MembersInjector implements MembersInjector<SubscriptionAuthenticationActivity> {
  /**
   * Source of the DispatchingAndroidInjector that is written straight to the activity's
   * androidInjector field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BillingInformationPersistor> mBillingInformationPersistorProvider;

  private final Provider<Analytics> analyticsProvider;

  public SubscriptionAuthenticationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<Analytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mBillingInformationPersistorProvider = mBillingInformationPersistorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SubscriptionAuthenticationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BillingInformationPersistor> mBillingInformationPersistorProvider,
      Provider<Analytics> analyticsProvider) {
    return new SubscriptionAuthenticationActivity_MembersInjector(androidInjectorProvider, mBillingInformationPersistorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SubscriptionAuthenticationActivity instance) {
    // The Android injector is assigned to the field directly, while the other two values go
    // through the static helpers below.
    instance.androidInjector = androidInjectorProvider.get();
    injectMBillingInformationPersistor(instance, mBillingInformationPersistorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance. It overwrites any earlier
   * value on the activity.
   */
  public static void injectMBillingInformationPersistor(
      SubscriptionAuthenticationActivity instance,
      BillingInformationPersistor mBillingInformationPersistor) {
    instance.mBillingInformationPersistor = mBillingInformationPersistor;
  }

  /**
   * Same pattern as the persistor helper, for the analytics field.
   */
  public static void injectAnalytics(SubscriptionAuthenticationActivity instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
