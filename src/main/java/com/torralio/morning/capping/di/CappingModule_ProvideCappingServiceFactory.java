/*
 * Dagger factory binding CappingApiService to the module's provideCappingService result for a
 * given CappingApiServiceImpl. get asks the provider for an implementation on every call and
 * passes it, with the module, to the static method. The static method rejects a null return with a
 * NullPointerException, so consumers never receive null.
 */
package com.torralio.morning.capping.di;

import com.torralio.capping.network.CappingApiService;
import com.torralio.capping.network.CappingApiServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CappingModule_ProvideCappingServiceFactory implements Factory<CappingApiService> {
  private final CappingModule module;

  private final Provider<CappingApiServiceImpl> cappingServiceProvider;

  public CappingModule_ProvideCappingServiceFactory(
      CappingModule module, Provider<CappingApiServiceImpl> cappingServiceProvider) {
    this.module = module;
    this.cappingServiceProvider = cappingServiceProvider;
  }

  @Override
  public CappingApiService get() {
    // No caching happens here, so each get asks the provider again.
    return provideCappingService(module, cappingServiceProvider.get());
  }

  public static CappingModule_ProvideCappingServiceFactory create(
      CappingModule module, Provider<CappingApiServiceImpl> cappingServiceProvider) {
    return new CappingModule_ProvideCappingServiceFactory(module, cappingServiceProvider);
  }

  public static CappingApiService provideCappingService(
      CappingModule instance, CappingApiServiceImpl cappingApiService) {
    return Preconditions.checkNotNull(
        instance.provideCappingService(cappingApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
