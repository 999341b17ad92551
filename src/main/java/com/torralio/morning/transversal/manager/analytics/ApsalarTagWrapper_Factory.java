/*
 * Dagger factory that builds an ApsalarTagWrapper from a Context provider and a
 * SafeAdvertisingIdFetch provider. Components obtain it through create().
 */
package com.torralio.morning.transversal.manager.analytics;

import android.content.Context;

import com.torralio.morning.transversal.manager.analytics.advertising_id.SafeAdvertisingIdFetch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApsalarTagWrapper_Factory implements Factory<ApsalarTagWrapper> {
  private final Provider<Context> contextProvider;
  private final Provider<SafeAdvertisingIdFetch> safeAdvertisingIdFetchProvider;

  public ApsalarTagWrapper_Factory(
      Provider<Context> contextProvider,
      Provider<SafeAdvertisingIdFetch> safeAdvertisingIdFetchProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert safeAdvertisingIdFetchProvider != null;
    this.safeAdvertisingIdFetchProvider = safeAdvertisingIdFetchProvider;
  }

  @Override
  public ApsalarTagWrapper get() {
    // Builds a new wrapper on every call, pulling fresh values from both providers.
    // Single-instance behaviour for @Singleton must come from the component's scoping around this
    // factory.
    return new ApsalarTagWrapper(contextProvider.get(), safeAdvertisingIdFetchProvider.get());
  }

  public static Factory<ApsalarTagWrapper> create(
      Provider<Context> contextProvider,
      Provider<SafeAdvertisingIdFetch> safeAdvertisingIdFetchProvider) {
    // Argument order matches the constructor.
    return new ApsalarTagWrapper_Factory(contextProvider, safeAdvertisingIdFetchProvider);
  }
}
