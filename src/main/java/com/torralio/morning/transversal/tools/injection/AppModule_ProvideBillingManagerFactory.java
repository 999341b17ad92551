/*
 * Dagger factory for BillingManager. get() gives the IabHelper from its provider to
 * AppModule.provideBillingManager, so the manager and the billing initializer's factory can draw
 * on the same helper binding.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingManagerFactory implements Factory<BillingManager> {
  private final AppModule module;
  private final Provider<IabHelper> iabHelperProvider;

  public AppModule_ProvideBillingManagerFactory(
      AppModule module, Provider<IabHelper> iabHelperProvider) {
    assert module != null;
    this.module = module;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
  }

  @Override
  public BillingManager get() {
    // The helper is fetched on each call. A null module result throws NullPointerException with
    // this message rather than propagating.
    return Preconditions.checkNotNull(
        module.provideBillingManager(iabHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingManager> create(
      AppModule module, Provider<IabHelper> iabHelperProvider) {
    return new AppModule_ProvideBillingManagerFactory(module, iabHelperProvider);
  }
}
