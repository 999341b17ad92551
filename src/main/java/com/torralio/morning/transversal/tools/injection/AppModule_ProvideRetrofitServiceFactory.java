/*
 * Supplies LmmRetrofitService objects by resolving an OkHttpClient and a Jackson ObjectMapper from
 * their providers and passing both to AppModule.provideRetrofitService. This places the service
 * downstream of the HTTP client binding, so a failure while building the OkHttpClient surfaces
 * here when get() runs. Providers are stored at construction and consulted only in get().
 */
package com.torralio.morning.transversal.tools.injection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideRetrofitServiceFactory implements Factory<LmmRetrofitService> {
  private final AppModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<ObjectMapper> objectMapperProvider;

  public AppModule_ProvideRetrofitServiceFactory(
      AppModule module, 
      Provider<OkHttpClient> okHttpClientProvider, 
      Provider<ObjectMapper> objectMapperProvider) {  
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public LmmRetrofitService get() {  
    // The OkHttpClient is resolved before the ObjectMapper, and each call repeats both lookups and
    // the module call.
    return Preconditions.checkNotNull(
        module.provideRetrofitService(okHttpClientProvider.get(), objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LmmRetrofitService> create(
      AppModule module, 
      Provider<OkHttpClient> okHttpClientProvider, 
      Provider<ObjectMapper> objectMapperProvider) {  
    return new AppModule_ProvideRetrofitServiceFactory(module, okHttpClientProvider, objectMapperProvider);
  }
}
