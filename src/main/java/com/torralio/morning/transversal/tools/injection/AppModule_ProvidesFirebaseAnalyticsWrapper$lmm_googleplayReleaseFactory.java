/*
 * Supplies a FirebaseAnalyticsWrapper on demand. get() takes a FirebaseAnalytics and a Context
 * from the two providers and passes them, with the stored AppModule, to the static helper, which
 * calls the module's provides method. Preconditions.checkNotNull rejects a null result, so a
 * module method that returns null fails here instead of handing null to a consumer. Nothing is
 * cached, so each get() asks both providers again and calls the module again.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFirebaseAnalyticsWrapper$lmm_googleplayReleaseFactory implements Factory<FirebaseAnalyticsWrapper> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFirebaseAnalyticsWrapper$lmm_googleplayReleaseFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsWrapper get() {
  // The providers are queried in argument order on every call: analytics first, then context.
  return providesFirebaseAnalyticsWrapper$lmm_googleplayRelease(module, firebaseAnalyticsProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvidesFirebaseAnalyticsWrapper$lmm_googleplayReleaseFactory create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesFirebaseAnalyticsWrapper$lmm_googleplayReleaseFactory(module, firebaseAnalyticsProvider, contextProvider);
  }

  public static FirebaseAnalyticsWrapper providesFirebaseAnalyticsWrapper$lmm_googleplayRelease(
      AppModule instance, FirebaseAnalytics firebaseAnalytics, Context context) {
    return Preconditions.checkNotNull(instance.providesFirebaseAnalyticsWrapper$lmm_googleplayRelease(firebaseAnalytics, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
