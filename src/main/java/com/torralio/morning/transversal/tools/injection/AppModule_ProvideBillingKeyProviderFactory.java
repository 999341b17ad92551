/*
 * Dagger factory for BillingKeyProvider. It passes a Context from its provider into
 * AppModule.provideBillingKeyProvider on each get(), and holds only the module and the provider.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.billing.initialization.BillingKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingKeyProviderFactory
    implements Factory<BillingKeyProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBillingKeyProviderFactory(
      AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingKeyProvider get() {
    // A null from the module is turned into a NullPointerException with this message, so a caller
    // never receives null.
    return Preconditions.checkNotNull(
        module.provideBillingKeyProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingKeyProvider> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideBillingKeyProviderFactory(module, contextProvider);
  }
}
