/*
 * Dagger factory for BillingAnalytics. get() feeds a FirebaseAnalyticsWrapper from its provider
 * into AppModule.provideBillingAnalytics, so billing analytics are built on top of that wrapper.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.BillingAnalytics;
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingAnalyticsFactory implements Factory<BillingAnalytics> {
  private final AppModule module;
  private final Provider<FirebaseAnalyticsWrapper> wrapperProvider;

  public AppModule_ProvideBillingAnalyticsFactory(
      AppModule module, Provider<FirebaseAnalyticsWrapper> wrapperProvider) {
    assert module != null;
    this.module = module;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public BillingAnalytics get() {
    // The wrapper is fetched from its provider on each call before the module runs. If the module
    // returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBillingAnalytics(wrapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingAnalytics> create(
      AppModule module, Provider<FirebaseAnalyticsWrapper> wrapperProvider) {
    return new AppModule_ProvideBillingAnalyticsFactory(module, wrapperProvider);
  }
}
