/*
 * Dagger factory for ConversionAnalytics. get() hands the TagDispatcher from its provider to
 * AppModule.provideConversionAnalytics, so conversion events reach whatever TagDispatcher the
 * graph supplies.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.morning.transversal.manager.analytics.TagDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConversionAnalyticsFactory
    implements Factory<ConversionAnalytics> {
  private final AppModule module;
  private final Provider<TagDispatcher> dispatcherProvider;

  public AppModule_ProvideConversionAnalyticsFactory(
      AppModule module, Provider<TagDispatcher> dispatcherProvider) {
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ConversionAnalytics get() {
    // The dispatcher is fetched on each call before the module runs. A null result throws
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideConversionAnalytics(dispatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversionAnalytics> create(
      AppModule module, Provider<TagDispatcher> dispatcherProvider) {
    return new AppModule_ProvideConversionAnalyticsFactory(module, dispatcherProvider);
  }
}
