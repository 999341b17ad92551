/*
 * Supplies AppPreferencesNavigationImpl objects to the Dagger graph. A Provider of
 * AnalyticsSourceGetter is stored at construction and resolved on each get call, and its value is
 * passed straight to the constructor through newInstance.
 */
package com.torralio.morning.account.pricinginfo;

import com.torralio.android.account.ui.AnalyticsSourceGetter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesNavigationImpl_Factory implements Factory<AppPreferencesNavigationImpl> {
  private final Provider<AnalyticsSourceGetter> analyticsSourceGetterProvider;

  public AppPreferencesNavigationImpl_Factory(Provider<AnalyticsSourceGetter> analyticsSourceGetterProvider) {
    this.analyticsSourceGetterProvider = analyticsSourceGetterProvider;
  }

  @Override
  public AppPreferencesNavigationImpl get() {
    // Resolves the provider anew each time, so every call yields a separate instance unless the
    // provider itself caches.
    return newInstance(analyticsSourceGetterProvider.get());
  }

  public static AppPreferencesNavigationImpl_Factory create(Provider<AnalyticsSourceGetter> analyticsSourceGetterProvider) {
    return new AppPreferencesNavigationImpl_Factory(analyticsSourceGetterProvider);
  }

  public static AppPreferencesNavigationImpl newInstance(AnalyticsSourceGetter analyticsSourceGetter) {
    return new AppPreferencesNavigationImpl(analyticsSourceGetter);
  }
}
