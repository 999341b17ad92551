/*
 * Dagger factory for FirebaseAnalyticsUtils that keeps a Provider of FirebaseAnalytics and
 * resolves it only when get() is called. newInstance() builds the object directly from a ready
 * FirebaseAnalytics.
 */
package com.torralio.morning.transversal.tools.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseAnalyticsUtils_Factory implements Factory<FirebaseAnalyticsUtils> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FirebaseAnalyticsUtils_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsUtils get() {
    // Each call resolves the Provider and constructs a new wrapper. The @Singleton scope takes
    // effect only where the component caches this factory's result.
    return new FirebaseAnalyticsUtils(firebaseAnalyticsProvider.get());
  }

  public static FirebaseAnalyticsUtils_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FirebaseAnalyticsUtils_Factory(firebaseAnalyticsProvider);
  }

  public static FirebaseAnalyticsUtils newInstance(FirebaseAnalytics firebaseAnalytics) {
    // Bypasses the Provider, so the caller supplies the FirebaseAnalytics instance.
    return new FirebaseAnalyticsUtils(firebaseAnalytics);
  }
}
