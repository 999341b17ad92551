/*
 * Creates CappingApiServiceImpl objects for Dagger's Factory interface. The factory holds two
 * javax.inject Providers, and each get() takes one value from each and passes them, network
 * service first, to the CappingApiServiceImpl constructor. newInstance skips the providers for
 * callers that already hold both values.
 */
package com.torralio.capping.network;

import com.torralio.capping.CappingConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CappingApiServiceImpl_Factory implements Factory<CappingApiServiceImpl> {
  private final Provider<CappingNetworkService> cappingNetworkServiceProvider;

  private final Provider<CappingConfiguration> cappingConfigurationProvider;

  public CappingApiServiceImpl_Factory(
      Provider<CappingNetworkService> cappingNetworkServiceProvider,
      Provider<CappingConfiguration> cappingConfigurationProvider) {
    this.cappingNetworkServiceProvider = cappingNetworkServiceProvider;
    this.cappingConfigurationProvider = cappingConfigurationProvider;
  }

  @Override
  public CappingApiServiceImpl get() {
    // A new service is built on every call and the factory keeps no reference to it, so two get()
    // calls return two distinct objects.
    return new CappingApiServiceImpl(
        cappingNetworkServiceProvider.get(), cappingConfigurationProvider.get());
  }

  public static CappingApiServiceImpl_Factory create(
      Provider<CappingNetworkService> cappingNetworkServiceProvider,
      Provider<CappingConfiguration> cappingConfigurationProvider) {
    return new CappingApiServiceImpl_Factory(
        cappingNetworkServiceProvider, cappingConfigurationProvider);
  }

  public static CappingApiServiceImpl newInstance(
      CappingNetworkService cappingNetworkService, CappingConfiguration cappingConfiguration) {
    return new CappingApiServiceImpl(cappingNetworkService, cappingConfiguration);
  }
}
