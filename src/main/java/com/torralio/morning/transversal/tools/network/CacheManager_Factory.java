/*
 * Creates CacheManager instances by calling its constructor directly with a Context and an
 * ObjectMapper taken from the providers. Each get() or newInstance call builds a new CacheManager,
 * and each construction starts its own disk cache initializer thread, so reusing one instance
 * depends on the caller holding it.
 */
package com.torralio.morning.transversal.tools.network;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public CacheManager_Factory(Provider<Context> contextProvider,
      Provider<ObjectMapper> mapperProvider) {
    this.contextProvider = contextProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CacheManager get() {
  return new CacheManager(contextProvider.get(), mapperProvider.get());
  }

  public static CacheManager_Factory create(Provider<Context> contextProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new CacheManager_Factory(contextProvider, mapperProvider);
  }

  public static CacheManager newInstance(Context context, ObjectMapper mapper) {
    return new CacheManager(context, mapper);
  }
}
