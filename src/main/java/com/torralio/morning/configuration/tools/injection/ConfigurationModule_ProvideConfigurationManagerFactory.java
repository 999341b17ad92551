/*
 * Supplies the ConfigurationManager binding as a Dagger Factory. It holds the module and six
 * providers. On each get() it pulls one value from every provider and passes them, in declared
 * order, to the static provideConfigurationManager, which delegates to the module and rejects a
 * null result. The two listener types wired in start with no ConfigurationListener, so their
 * callbacks do nothing until setConfigurationListener is called on them. Nothing is cached here,
 * so each get() returns whatever the module builds from freshly obtained dependencies.
 */
package com.torralio.morning.configuration.tools.injection;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationErrorListener;
import com.torralio.morning.configuration.tools.network.listener.ConfigurationResponseListener;
import com.torralio.morning.configuration.tools.task.FetchConfigurationFromCacheTask;
import com.torralio.morning.transversal.tools.network.CacheManager;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideConfigurationManagerFactory
    implements Factory<ConfigurationManager> {
  private final ConfigurationModule module;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<LmmRetrofitService> lmmRetrofitServiceProvider;

  private final Provider<FetchConfigurationFromCacheTask>
      fetchConfigurationFromCacheTaskProvider;

  private final Provider<ConfigurationResponseListener>
      configurationResponseListenerProvider;

  private final Provider<ConfigurationErrorListener>
      configurationErrorListenerProvider;

  /**
   * Bound only as a plain String, so which URL arrives depends wholly on how that String binding
   * is set up outside this class.
   */
  private final Provider<String> urlProvider;

  public ConfigurationModule_ProvideConfigurationManagerFactory(
      ConfigurationModule module,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider,
      Provider<FetchConfigurationFromCacheTask> fetchConfigurationFromCacheTaskProvider,
      Provider<ConfigurationResponseListener> configurationResponseListenerProvider,
      Provider<ConfigurationErrorListener> configurationErrorListenerProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
    this.lmmRetrofitServiceProvider = lmmRetrofitServiceProvider;
    this.fetchConfigurationFromCacheTaskProvider = fetchConfigurationFromCacheTaskProvider;
    this.configurationResponseListenerProvider = configurationResponseListenerProvider;
    this.configurationErrorListenerProvider = configurationErrorListenerProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Every provider's get() is called once per call, before the module runs. A provider that
    // throws stops the build, and the module is never reached.
    return provideConfigurationManager(module,
        cacheManagerProvider.get(),
        lmmRetrofitServiceProvider.get(),
        fetchConfigurationFromCacheTaskProvider.get(),
        configurationResponseListenerProvider.get(),
        configurationErrorListenerProvider.get(),
        urlProvider.get());
  }

  /**
   * Wraps the constructor without calling any provider; values are pulled only later, on get().
   */
  public static ConfigurationModule_ProvideConfigurationManagerFactory create(
      ConfigurationModule module,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LmmRetrofitService> lmmRetrofitServiceProvider,
      Provider<FetchConfigurationFromCacheTask> fetchConfigurationFromCacheTaskProvider,
      Provider<ConfigurationResponseListener> configurationResponseListenerProvider,
      Provider<ConfigurationErrorListener> configurationErrorListenerProvider,
      Provider<String> urlProvider) {
    return new ConfigurationModule_ProvideConfigurationManagerFactory(module, cacheManagerProvider, lmmRetrofitServiceProvider, fetchConfigurationFromCacheTaskProvider, configurationResponseListenerProvider, configurationErrorListenerProvider, urlProvider);
  }

  public static ConfigurationManager provideConfigurationManager(
      ConfigurationModule instance,
      CacheManager cacheManager,
      LmmRetrofitService lmmRetrofitService,
      FetchConfigurationFromCacheTask fetchConfigurationFromCacheTask,
      ConfigurationResponseListener configurationResponseListener,
      ConfigurationErrorListener configurationErrorListener,
      String url) {
    // Lets callers that already hold the dependencies build a manager directly. A null return from
    // the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideConfigurationManager(cacheManager, lmmRetrofitService, fetchConfigurationFromCacheTask, configurationResponseListener, configurationErrorListener, url),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
