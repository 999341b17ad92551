/*
 * Dagger factory for DurationConverter: get and newInstance each build a fresh converter, while
 * create always returns the one shared factory instance.
 */
package com.torralio.morning.analytics;

import dagger.internal.Factory;

public final class DurationConverter_Factory implements Factory<DurationConverter> {
  private static final DurationConverter_Factory INSTANCE = new DurationConverter_Factory();

  @Override
  public DurationConverter get() {
    return new DurationConverter();
  }

  public static DurationConverter_Factory create() {
    return INSTANCE;
  }

  public static DurationConverter newInstance() {
    return new DurationConverter();
  }
}
