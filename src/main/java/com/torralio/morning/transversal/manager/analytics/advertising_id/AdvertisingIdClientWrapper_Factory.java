/*
 * Dagger factory for the client wrapper: get asks the context provider for a context and builds a
 * wrapper from it, while the static create and newInstance build the factory or a wrapper
 * directly.
 */
package com.torralio.morning.transversal.manager.analytics.advertising_id;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisingIdClientWrapper_Factory implements Factory<AdvertisingIdClientWrapper> {
  private final Provider<Context> contextProvider;

  public AdvertisingIdClientWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingIdClientWrapper get() {
    // Builds a new wrapper on every call; the singleton scope is not enforced here.
    return new AdvertisingIdClientWrapper(contextProvider.get());
  }

  public static AdvertisingIdClientWrapper_Factory create(Provider<Context> contextProvider) {
    return new AdvertisingIdClientWrapper_Factory(contextProvider);
  }

  /** Proxies {@link AdvertisingIdClientWrapper#AdvertisingIdClientWrapper(Context)}. */
  public static AdvertisingIdClientWrapper newInstance(Context context) {
    return new AdvertisingIdClientWrapper(context);
  }
}
