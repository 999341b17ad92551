/*
 * Dagger factory for CappingLifecycle, which has no dependencies. get and newInstance both build a
 * new instance on each call, and create always returns the one shared factory.
 */
package com.torralio.capping;

import dagger.internal.Factory;

public final class CappingLifecycle_Factory implements Factory<CappingLifecycle> {
  private static final CappingLifecycle_Factory INSTANCE = new CappingLifecycle_Factory();

  @Override
  public CappingLifecycle get() {
    return new CappingLifecycle();
  }

  public static CappingLifecycle_Factory create() {
    return INSTANCE;
  }

  public static CappingLifecycle newInstance() {
    return new CappingLifecycle();
  }
}
