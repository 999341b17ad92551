/*
 * Creates a BillingInitializer from two upstream dependencies, an IabHelper and a
 * BillingKeyProvider. Both are obtained from providers at call time and passed to AppModule. The
 * factory itself holds only the module and the two providers, which are final and set once in the
 * constructor.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.billing.initialization.BillingInitializer;
import com.torralio.android.billing.initialization.BillingKeyProvider;
import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingInitializer$lmm_googleplayReleaseFactory
  implements Factory<BillingInitializer>
{
  private final AppModule module;
  private final Provider<IabHelper> iabHelperProvider;
  private final Provider<BillingKeyProvider> billingKeyProvider;
  
  public AppModule_ProvideBillingInitializer$lmm_googleplayReleaseFactory(AppModule module, Provider<IabHelper> iabHelperProvider, Provider<BillingKeyProvider> billingKeyProvider)
  {
    this.module = module;
    this.iabHelperProvider = iabHelperProvider;
    this.billingKeyProvider = billingKeyProvider;
  }
  
  @Override
  public BillingInitializer get()
  {
    // Java evaluates arguments left to right, so the IabHelper provider runs before the
    // BillingKeyProvider provider; if either throws, the module method is not reached.
    return provideBillingInitializer$lmm_googleplayRelease(module, iabHelperProvider.get(), billingKeyProvider.get());
  }
  
  public static AppModule_ProvideBillingInitializer$lmm_googleplayReleaseFactory create(AppModule module, Provider<IabHelper> iabHelperProvider, Provider<BillingKeyProvider> billingKeyProvider)
  {
    return new AppModule_ProvideBillingInitializer$lmm_googleplayReleaseFactory(module, iabHelperProvider, billingKeyProvider);
  }
  
  public static BillingInitializer provideBillingInitializer$lmm_googleplayRelease(AppModule module, IabHelper helper, BillingKeyProvider provider)
  {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(module.provideBillingInitializer$lmm_googleplayRelease(helper, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
