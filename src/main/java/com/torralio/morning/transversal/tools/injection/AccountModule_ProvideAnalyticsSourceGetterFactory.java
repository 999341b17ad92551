/*
 * Supplies an AnalyticsSourceGetter to Dagger. Each get() call pulls an AnalyticsSourceGetterImpl
 * from its provider and passes it, with the stored AccountModule, to the static
 * provideAnalyticsSourceGetter. That method delegates to the module and rejects a null result. The
 * constructor and create() only store the two collaborators, so no object is built until get()
 * runs.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.ui.AnalyticsSourceGetter;
import com.torralio.morning.analytics.AnalyticsSourceGetterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAnalyticsSourceGetterFactory implements Factory<AnalyticsSourceGetter> {
  private final AccountModule module;

  private final Provider<AnalyticsSourceGetterImpl> analyticsSourceGetterImplProvider;

  public AccountModule_ProvideAnalyticsSourceGetterFactory(AccountModule module, Provider<AnalyticsSourceGetterImpl> analyticsSourceGetterImplProvider) {
    this.module = module;
    this.analyticsSourceGetterImplProvider = analyticsSourceGetterImplProvider;
  }

  @Override
  public AnalyticsSourceGetter get() {
    return provideAnalyticsSourceGetter(module, analyticsSourceGetterImplProvider.get());
  }

  public static AccountModule_ProvideAnalyticsSourceGetterFactory create(AccountModule module, Provider<AnalyticsSourceGetterImpl> analyticsSourceGetterImplProvider) {
    return new AccountModule_ProvideAnalyticsSourceGetterFactory(module, analyticsSourceGetterImplProvider);
  }

  public static AnalyticsSourceGetter provideAnalyticsSourceGetter(AccountModule instance, AnalyticsSourceGetterImpl analyticsSourceGetterImpl) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideAnalyticsSourceGetter(analyticsSourceGetterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
