/*
 * Supplies an Otto Bus by calling the no-argument AppModule method and rejecting a null result.
 */
package com.torralio.morning.transversal.tools.injection;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBus$lmm_googleplayReleaseFactory
  implements Factory<Bus>
{
  private final AppModule module;
  
  public AppModule_ProvideBus$lmm_googleplayReleaseFactory(AppModule module)
  {
    this.module = module;
  }
  
  @Override
  public Bus get()
  {
    // Nothing is cached here, so any sharing of one Bus between components depends on the module
    // or on whatever wraps this factory.
    return provideBus$lmm_googleplayRelease(module);
  }
  
  public static AppModule_ProvideBus$lmm_googleplayReleaseFactory create(AppModule module)
  {
    return new AppModule_ProvideBus$lmm_googleplayReleaseFactory(module);
  }
  
  public static Bus provideBus$lmm_googleplayRelease(AppModule module)
  {
    return Preconditions.checkNotNull(module.provideBus$lmm_googleplayRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
