/*
 * Dagger factory that produces the CappingNetworkService the module builds from an OkHttpClient
 * and a CappingNetworkBuilder. The constructor and create only store the module and the two
 * providers. Each get pulls the client first, then the builder, and hands both to
 * provideCappingNetworkService. That method calls the module and turns a null result into a
 * NullPointerException.
 */
package com.torralio.morning.capping.di;

import com.torralio.capping.network.CappingNetworkBuilder;
import com.torralio.capping.network.CappingNetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CappingModule_ProvideCappingNetworkServiceFactory implements Factory<CappingNetworkService> {
  private final CappingModule module;

  /**
   * Supplies the HTTP client passed as the first argument to the module method.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the builder passed as the second argument to the module method.
   */
  private final Provider<CappingNetworkBuilder> networkBuilderProvider;

  public CappingModule_ProvideCappingNetworkServiceFactory(
      CappingModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CappingNetworkBuilder> networkBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkBuilderProvider = networkBuilderProvider;
  }

  @Override
  public CappingNetworkService get() {
    return provideCappingNetworkService(module, okHttpClientProvider.get(), networkBuilderProvider.get());
  }

  public static CappingModule_ProvideCappingNetworkServiceFactory create(
      CappingModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CappingNetworkBuilder> networkBuilderProvider) {
    return new CappingModule_ProvideCappingNetworkServiceFactory(module, okHttpClientProvider, networkBuilderProvider);
  }

  /**
   * Callers that already hold a client and a builder can use this without going through the
   * providers.
   */
  public static CappingNetworkService provideCappingNetworkService(
      CappingModule instance, OkHttpClient okHttpClient, CappingNetworkBuilder networkBuilder) {
    return Preconditions.checkNotNull(
        instance.provideCappingNetworkService(okHttpClient, networkBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
