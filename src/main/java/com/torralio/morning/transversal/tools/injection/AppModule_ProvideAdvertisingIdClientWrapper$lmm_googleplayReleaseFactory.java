/*
 * Supplies an AdvertisingIdClientWrapper on demand by fetching a Context from its provider and
 * handing it to the matching AppModule method. Nothing is cached here, so every get() resolves the
 * Context again and calls the module afresh.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.analytics.advertising_id.AdvertisingIdClientWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAdvertisingIdClientWrapper$lmm_googleplayReleaseFactory
  implements Factory<AdvertisingIdClientWrapper>
{
  private final AppModule module;
  private final Provider<Context> contextProvider;
  
  public AppModule_ProvideAdvertisingIdClientWrapper$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public AdvertisingIdClientWrapper get()
  {
    // The Context is resolved first, so a failure in that provider surfaces before the module
    // method runs.
    return provideAdvertisingIdClientWrapper$lmm_googleplayRelease(module, contextProvider.get());
  }
  
  public static AppModule_ProvideAdvertisingIdClientWrapper$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider)
  {
    return new AppModule_ProvideAdvertisingIdClientWrapper$lmm_googleplayReleaseFactory(module, contextProvider);
  }
  
  public static AdvertisingIdClientWrapper provideAdvertisingIdClientWrapper$lmm_googleplayRelease(AppModule module, Context context)
  {
    // A null result from the module throws NullPointerException with this message rather than
    // reaching the injection site.
    return Preconditions.checkNotNull(module.provideAdvertisingIdClientWrapper$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
