/*
 * Supplies a FirebaseAnalytics instance by passing the Context from contextProvider to AppModule's
 * providesFirebaseAnalytics$lmm_googleplayRelease. get() resolves the Context and calls the module
 * each time it is asked. A null result becomes a NullPointerException with a fixed message.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFirebaseAnalytics$lmm_googleplayReleaseFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFirebaseAnalytics$lmm_googleplayReleaseFactory(AppModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {  
    // Exceptions from the provider or the module propagate as thrown; only a null return is
    // converted by this check.
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalytics$lmm_googleplayRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesFirebaseAnalytics$lmm_googleplayReleaseFactory create(AppModule module, Provider<Context> contextProvider) {  
    return new AppModule_ProvidesFirebaseAnalytics$lmm_googleplayReleaseFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AppModule#providesFirebaseAnalytics$lmm_googleplayRelease(Context)}.
   */
  public static FirebaseAnalytics providesFirebaseAnalytics$lmm_googleplayRelease(AppModule instance, Context context) {
    // Takes the Context from the caller rather than from contextProvider, then applies the same
    // null check as get().
    return Preconditions.checkNotNull(
        instance.providesFirebaseAnalytics$lmm_googleplayRelease(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
