/*
 * Dagger factory that gets a CappingLifecycle from the module's provideCappingLifecycle, which
 * needs no dependencies. Each get calls the module again. A null return throws a
 * NullPointerException rather than being injected.
 */
package com.torralio.morning.capping.di;

import com.torralio.capping.CappingLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CappingModule_ProvideCappingLifecycleFactory implements Factory<CappingLifecycle> {
  private final CappingModule module;

  public CappingModule_ProvideCappingLifecycleFactory(CappingModule module) {
    this.module = module;
  }

  @Override
  public CappingLifecycle get() {
    return provideCappingLifecycle(module);
  }

  public static CappingModule_ProvideCappingLifecycleFactory create(CappingModule module) {
    return new CappingModule_ProvideCappingLifecycleFactory(module);
  }

  /**
   * Kept static so generated code can call the module directly without first building this
   * factory.
   */
  public static CappingLifecycle provideCappingLifecycle(CappingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCappingLifecycle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
