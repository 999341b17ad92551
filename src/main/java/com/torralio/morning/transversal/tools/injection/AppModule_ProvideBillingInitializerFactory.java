/*
 * Dagger factory for BillingInitializer. It combines an IabHelper and a BillingKeyProvider, each
 * taken from its own provider, in a call to AppModule.provideBillingInitializer. No instance is
 * kept between calls, so each get() produces whatever the module returns for the current provider
 * values.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.initialization.BillingInitializer;
import com.torralio.android.billing.initialization.BillingKeyProvider;
import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingInitializerFactory
    implements Factory<BillingInitializer> {
  private final AppModule module;
  private final Provider<IabHelper> iabHelperProvider;
  private final Provider<BillingKeyProvider> billingKeyProvider;

  public AppModule_ProvideBillingInitializerFactory(
      AppModule module,
      Provider<IabHelper> iabHelperProvider,
      Provider<BillingKeyProvider> billingKeyProvider) {
    assert module != null;
    this.module = module;
    assert iabHelperProvider != null;
    this.iabHelperProvider = iabHelperProvider;
    assert billingKeyProvider != null;
    this.billingKeyProvider = billingKeyProvider;
  }

  @Override
  public BillingInitializer get() {
    // The helper is passed first and the key provider second, matching the module method's
    // parameters. A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideBillingInitializer(iabHelperProvider.get(), billingKeyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingInitializer> create(
      AppModule module,
      Provider<IabHelper> iabHelperProvider,
      Provider<BillingKeyProvider> billingKeyProvider) {
    // Argument order is module, helper provider, key provider, the same as the constructor.
    return new AppModule_ProvideBillingInitializerFactory(
        module, iabHelperProvider, billingKeyProvider);
  }
}
