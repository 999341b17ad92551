/*
 * Dagger factory for SafeAdvertisingIdFetch: get pulls a wrapper and an analytics instance from
 * their providers and passes them to the constructor in that order. The static create and
 * newInstance build the factory, or the object itself, without going through get.
 */
package com.torralio.morning.transversal.manager.analytics.advertising_id;

import com.torralio.android.analytics.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SafeAdvertisingIdFetch_Factory implements Factory<SafeAdvertisingIdFetch> {
  /**
   * Held as providers rather than values, so each get call resolves its dependencies at that
   * moment.
   */
  private final Provider<AdvertisingIdClientWrapper> clientWrapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public SafeAdvertisingIdFetch_Factory(
      Provider<AdvertisingIdClientWrapper> clientWrapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.clientWrapperProvider = clientWrapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SafeAdvertisingIdFetch get() {
    // Each call constructs a new fetcher; whether the wrapper and analytics are shared depends on
    // the providers.
    return new SafeAdvertisingIdFetch(
        clientWrapperProvider.get(), analyticsProvider.get());
  }

  public static SafeAdvertisingIdFetch_Factory create(
      Provider<AdvertisingIdClientWrapper> clientWrapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new SafeAdvertisingIdFetch_Factory(clientWrapperProvider, analyticsProvider);
  }

  /** Proxies {@link SafeAdvertisingIdFetch#SafeAdvertisingIdFetch(AdvertisingIdClientWrapper,
   * Analytics)}*/
  public static SafeAdvertisingIdFetch newInstance(
      AdvertisingIdClientWrapper wrapper, Analytics analytics) {
    return new SafeAdvertisingIdFetch(wrapper, analytics);
  }
}
