/*
 * Supplies FirebaseAnalytics from AppModule.providesFirebaseAnalytics, which takes no arguments,
 * so the factory holds only the module. Each get() calls that method again and throws a
 * NullPointerException if it returns null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  public AppModule_ProvidesFirebaseAnalyticsFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {  
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalytics(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(AppModule module) {  
    return new AppModule_ProvidesFirebaseAnalyticsFactory(module);
  }
}
