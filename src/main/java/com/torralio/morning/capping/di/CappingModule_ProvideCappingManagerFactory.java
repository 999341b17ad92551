/*
 * Dagger factory binding CappingManager to whatever the module returns when handed a
 * CappingManagerImpl. get takes an implementation from its provider and passes it, with the
 * module, to provideCappingManager. A null result fails with a NullPointerException. create only
 * stores the module and the provider, so nothing is built until get runs.
 */
package com.torralio.morning.capping.di;

import com.torralio.capping.CappingManager;
import com.torralio.capping.CappingManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CappingModule_ProvideCappingManagerFactory implements Factory<CappingManager> {
  private final CappingModule module;

  private final Provider<CappingManagerImpl> cappingManagerProvider;

  public CappingModule_ProvideCappingManagerFactory(
      CappingModule module, Provider<CappingManagerImpl> cappingManagerProvider) {
    this.module = module;
    this.cappingManagerProvider = cappingManagerProvider;
  }

  @Override
  public CappingManager get() {
    // The implementation is fetched on every get, so this factory adds no caching of its own.
    return provideCappingManager(module, cappingManagerProvider.get());
  }

  public static CappingModule_ProvideCappingManagerFactory create(
      CappingModule module, Provider<CappingManagerImpl> cappingManagerProvider) {
    return new CappingModule_ProvideCappingManagerFactory(module, cappingManagerProvider);
  }

  public static CappingManager provideCappingManager(
      CappingModule instance, CappingManagerImpl cappingManager) {
    return Preconditions.checkNotNull(
        instance.provideCappingManager(cappingManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
