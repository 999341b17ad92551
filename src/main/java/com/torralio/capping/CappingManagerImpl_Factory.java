/*
 * Dagger factory that builds CappingManagerImpl from three providers: configuration, lifecycle and
 * API service. get asks each provider for a value on every call, so whether instances are shared
 * depends on the providers. newInstance takes the three values directly and skips the providers.
 */
package com.torralio.capping;

import com.torralio.capping.network.CappingApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CappingManagerImpl_Factory implements Factory<CappingManagerImpl> {
  private final Provider<CappingConfiguration> cappingConfigurationProvider;

  private final Provider<CappingLifecycle> lifecycleProvider;

  private final Provider<CappingApiService> cappingApiServiceProvider;

  /**
   * Keeps the providers without calling them; no dependency is resolved until get runs.
   */
  public CappingManagerImpl_Factory(Provider<CappingConfiguration> cappingConfigurationProvider,
      Provider<CappingLifecycle> lifecycleProvider,
      Provider<CappingApiService> cappingApiServiceProvider) {
    this.cappingConfigurationProvider = cappingConfigurationProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.cappingApiServiceProvider = cappingApiServiceProvider;
  }

  @Override
  public CappingManagerImpl get() {
    // The arguments are fetched in constructor order: configuration, then lifecycle, then API
    // service.
    return new CappingManagerImpl(
        cappingConfigurationProvider.get(),
        lifecycleProvider.get(),
        cappingApiServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike CappingLifecycle_Factory, because this one holds
   * per-graph providers.
   */
  public static CappingManagerImpl_Factory create(
      Provider<CappingConfiguration> cappingConfigurationProvider,
      Provider<CappingLifecycle> lifecycleProvider,
      Provider<CappingApiService> cappingApiServiceProvider) {
    return new CappingManagerImpl_Factory(
        cappingConfigurationProvider, lifecycleProvider, cappingApiServiceProvider);
  }

  /**
   * Builds the manager from values the caller already has, with no provider lookup.
   */
  public static CappingManagerImpl newInstance(
      CappingConfiguration cappingConfiguration,
      CappingLifecycle lifecycle,
      CappingApiService cappingApiService) {
    return new CappingManagerImpl(cappingConfiguration, lifecycle, cappingApiService);
  }
}
