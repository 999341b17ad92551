/*
 * Supplies the FetchConfigurationFromCacheTask binding as a Dagger Factory. It keeps the module
 * plus providers for the Retrofit service, the Jackson ObjectMapper, the CacheManager and a URL
 * string. get() pulls one value from each, in that order, and hands them to the static
 * provideFetchConfigurationFromCacheTask, which calls the module and rejects a null result. The
 * ConfigurationManager factory consumes this task type through its own provider.
 */
package com.torralio.morning.configuration.tools.injection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torralio.morning.configuration.tools.task.FetchConfigurationFromCacheTask;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideFetchConfigurationFromCacheTaskFactory
    implements Factory<FetchConfigurationFromCacheTask> {
  private final ConfigurationModule module;

  private final Provider<LmmRetrofitService> lmmRetrofitServiceProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<String> urlProvider;

  public ConfigurationModule_ProvideFetchConfigurationFromCacheTaskFactory(
      ConfigurationModule module,
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.lmmRetrofitServiceProvider = lmmRetrofitServiceProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public FetchConfigurationFromCacheTask get() {
    // No value is kept between calls, so two get() calls ask each provider twice and the module
    // twice. Whether an instance is shared depends on the providers passed in.
    return provideFetchConfigurationFromCacheTask(module,
        lmmRetrofitServiceProvider.get(),
        objectMapperProvider.get(),
        cacheManagerProvider.get(),
        urlProvider.get());
  }

  public static ConfigurationModule_ProvideFetchConfigurationFromCacheTaskFactory create(
      ConfigurationModule module,
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<String> urlProvider) {
    return new ConfigurationModule_ProvideFetchConfigurationFromCacheTaskFactory(module, lmmRetrofitServiceProvider, objectMapperProvider, cacheManagerProvider, urlProvider);
  }

  public static FetchConfigurationFromCacheTask provideFetchConfigurationFromCacheTask(
      ConfigurationModule instance,
      LmmRetrofitService lmmRetrofitService,
      ObjectMapper objectMapper,
      CacheManager cacheManager,
      String url) {
    // Throws a NullPointerException with this message if the module returns null, so null is never
    // passed on to the manager that takes the task.
    return Preconditions.checkNotNull(
        instance.provideFetchConfigurationFromCacheTask(lmmRetrofitService, objectMapper, cacheManager, url),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
