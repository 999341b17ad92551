/*
 * Assembles the application's Analytics instance from two analytics providers. get() resolves an
 * AtAnalyticsProvider and then an AmplitudeAnalyticsProvider from their providers, and hands both
 * with the stored AnalyticsModule to the static provideAnalytics$lmm_googleplayRelease. That
 * helper delegates to the module method of the same name and throws a NullPointerException if it
 * returns null.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.analytics.Analytics;
import com.torralio.morning.analytics.AtAnalyticsProvider;
import com.torralio.morning.analytics.providers.AmplitudeAnalyticsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalytics$lmm_googleplayReleaseFactory implements Factory<Analytics> {
  private final AnalyticsModule module;

  private final Provider<AtAnalyticsProvider> atAnalyticsProvider;

  private final Provider<AmplitudeAnalyticsProvider> amplitudeAnalyticsProvider;

  public AnalyticsModule_ProvideAnalytics$lmm_googleplayReleaseFactory(AnalyticsModule module,
      Provider<AtAnalyticsProvider> atAnalyticsProvider,
      Provider<AmplitudeAnalyticsProvider> amplitudeAnalyticsProvider) {
    this.module = module;
    this.atAnalyticsProvider = atAnalyticsProvider;
    this.amplitudeAnalyticsProvider = amplitudeAnalyticsProvider;
  }

  @Override
  public Analytics get() {
    // Both providers are resolved on every call, left to right, before the module runs, so a
    // failure in either prevents Analytics from being built.
    return provideAnalytics$lmm_googleplayRelease(module, atAnalyticsProvider.get(), amplitudeAnalyticsProvider.get());
  }

  public static AnalyticsModule_ProvideAnalytics$lmm_googleplayReleaseFactory create(
      AnalyticsModule module, Provider<AtAnalyticsProvider> atAnalyticsProvider,
      Provider<AmplitudeAnalyticsProvider> amplitudeAnalyticsProvider) {
    return new AnalyticsModule_ProvideAnalytics$lmm_googleplayReleaseFactory(module, atAnalyticsProvider, amplitudeAnalyticsProvider);
  }

  public static Analytics provideAnalytics$lmm_googleplayRelease(AnalyticsModule instance,
      AtAnalyticsProvider atAnalyticsProvider,
      AmplitudeAnalyticsProvider amplitudeAnalyticsProvider) {
    // The module decides how the two providers are combined; this line only guarantees a non-null
    // result.
    return Preconditions.checkNotNull(instance.provideAnalytics$lmm_googleplayRelease(atAnalyticsProvider, amplitudeAnalyticsProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
