/*
 * Supplies a FirebaseAnalyticsWrapper by handing a FirebaseAnalytics instance and a Context to
 * AppModule.providesFirebaseAnalyticsWrapper. Both are taken from their providers on each get(). A
 * null result is rejected, and nothing is cached in this class.
 */
package com.torralio.morning.transversal.tools.injection;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFirebaseAnalyticsWrapperFactory implements Factory<FirebaseAnalyticsWrapper> {
  private final AppModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFirebaseAnalyticsWrapperFactory(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Context> contextProvider) {  
    // These checks are skipped when assertions are disabled, leaving any null to surface in get().
    assert module != null;
    this.module = module;
    assert firebaseAnalyticsProvider != null;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsWrapper get() {  
    // The analytics provider is queried before the context provider. checkNotNull turns a null
    // wrapper from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesFirebaseAnalyticsWrapper(firebaseAnalyticsProvider.get(), contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments and order as the constructor, returned as a Factory.
   */
  public static Factory<FirebaseAnalyticsWrapper> create(AppModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Context> contextProvider) {  
    return new AppModule_ProvidesFirebaseAnalyticsWrapperFactory(module, firebaseAnalyticsProvider, contextProvider);
  }
}
