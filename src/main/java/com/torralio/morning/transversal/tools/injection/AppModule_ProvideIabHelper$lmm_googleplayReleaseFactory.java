/*
 * Creates the IabHelper for injection by handing a Context from its provider to the AppModule's
 * provider method; the static method gives the same call and null check without a factory.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.android.billing.transversal.IabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIabHelper$lmm_googleplayReleaseFactory implements Factory<IabHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideIabHelper$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public IabHelper get() {  
    // The Context provider is read on every call, so each get hands the module whatever Context
    // that provider returns at that moment.
    return provideIabHelper$lmm_googleplayRelease(module, contextProvider.get());
  }

  public static AppModule_ProvideIabHelper$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideIabHelper$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideIabHelper$lmm_googleplayRelease} */
  public static IabHelper provideIabHelper$lmm_googleplayRelease(AppModule instance, Context context) {  
    // Fails with a NullPointerException and this message if the module yields null.
    return Preconditions.checkNotNull(instance.provideIabHelper$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
