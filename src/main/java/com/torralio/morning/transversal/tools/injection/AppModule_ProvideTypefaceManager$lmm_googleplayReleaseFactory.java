/*
 * Supplies a TypefaceManager from AppModule's provideTypefaceManager$lmm_googleplayRelease, fed
 * with the Context pulled from contextProvider. Neither the factory nor get() caches the result,
 * so each call to get() yields whatever the module builds or returns at that moment.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.torralio.morning.transversal.manager.TypefaceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTypefaceManager$lmm_googleplayReleaseFactory implements Factory<TypefaceManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideTypefaceManager$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TypefaceManager get() {  
    // This check ensures callers of get() never receive null; a null from the module throws a
    // NullPointerException here instead.
    return Preconditions.checkNotNull(
        module.provideTypefaceManager$lmm_googleplayRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideTypefaceManager$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideTypefaceManager$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideTypefaceManager$lmm_googleplayRelease(Context)}.
   */
  public static TypefaceManager provideTypefaceManager$lmm_googleplayRelease(AppModule instance, Context context) {
    // For callers already holding a Context; it behaves like get() without the provider lookup.
    return Preconditions.checkNotNull(
        instance.provideTypefaceManager$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
