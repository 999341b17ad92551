/*
 * Supplies an LmmRetrofitService built by AppModule's provideRetrofitService$lmm_googleplayRelease
 * from an OkHttpClient and an ObjectMapper, each pulled from its own provider. The factory holds
 * only the module and the two providers and caches nothing, so each get() call asks both providers
 * and the module again. A null result is turned into a NullPointerException both in get() and in
 * the static proxy that takes already-built instances.
 */
package com.torralio.morning.transversal.tools.injection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory implements Factory<LmmRetrofitService> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public LmmRetrofitService get() {  
    // Arguments resolve left to right: the OkHttpClient provider runs before the ObjectMapper
    // provider, and if either throws, the module method is never reached.
    return Preconditions.checkNotNull(
        module.provideRetrofitService$lmm_googleplayRelease(okHttpClientProvider.get(), objectMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<ObjectMapper> objectMapperProvider) {  
    return new AppModule_ProvideRetrofitService$lmm_googleplayReleaseFactory(module, okHttpClientProvider, objectMapperProvider);
  }

  /**
   * Proxies {@link AppModule#provideRetrofitService$lmm_googleplayRelease(OkHttpClient, ObjectMapper)}.
   */
  public static LmmRetrofitService provideRetrofitService$lmm_googleplayRelease(AppModule instance, OkHttpClient okHttpClient, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitService$lmm_googleplayRelease(okHttpClient, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
