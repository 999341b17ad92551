/*
 * Dagger factory for MapperAmplitudeSource: on each call, get reads a Context from the provider
 * and builds a new mapper with it, while newInstance takes the Context directly.
 */
package com.torralio.morning.analytics.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapperAmplitudeSource_Factory implements Factory<MapperAmplitudeSource> {
  private final Provider<Context> contextProvider;

  public MapperAmplitudeSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapperAmplitudeSource get() {
    return new MapperAmplitudeSource(contextProvider.get());
  }

  /**
   * Each call wraps the given provider in a new factory and resolves nothing yet.
   */
  public static MapperAmplitudeSource_Factory create(Provider<Context> contextProvider) {
    return new MapperAmplitudeSource_Factory(contextProvider);
  }

  public static MapperAmplitudeSource newInstance(Context context) {
    return new MapperAmplitudeSource(context);
  }
}
