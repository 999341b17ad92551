/*
 * Produces a BillingKeyProvider from a Context, resolving the Context through its provider on each
 * get() and letting AppModule do the construction.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.billing.initialization.BillingKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillingKeyProvider$lmm_googleplayReleaseFactory
  implements Factory<BillingKeyProvider>
{
  private final AppModule module;
  private final Provider<Context> contextProvider;
  
  public AppModule_ProvideBillingKeyProvider$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public BillingKeyProvider get()
  {
    // No result is stored, so two calls can return two different BillingKeyProvider objects unless
    // the module or a wrapping provider reuses one.
    return provideBillingKeyProvider$lmm_googleplayRelease(module, contextProvider.get());
  }
  
  public static AppModule_ProvideBillingKeyProvider$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider)
  {
    return new AppModule_ProvideBillingKeyProvider$lmm_googleplayReleaseFactory(module, contextProvider);
  }
  
  public static BillingKeyProvider provideBillingKeyProvider$lmm_googleplayRelease(AppModule module, Context context)
  {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideBillingKeyProvider$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
