/*
 * Supplies SharedPreferences by giving the Context from contextProvider to AppModule's
 * provideSharedPreferences$lmm_googleplayRelease. get() fetches the Context and calls the module
 * on every invocation, holding no result of its own. A null return is rejected with a
 * NullPointerException rather than passed on.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferences$lmm_googleplayReleaseFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPreferences$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {  
    // Any exception thrown by contextProvider or by the module method propagates unchanged; only a
    // null return is converted by this check.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences$lmm_googleplayRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSharedPreferences$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvideSharedPreferences$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#provideSharedPreferences$lmm_googleplayRelease(Context)}.
   */
  public static SharedPreferences provideSharedPreferences$lmm_googleplayRelease(AppModule instance, Context context) {
    // The caller passes the Context directly, so contextProvider plays no part here.
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
