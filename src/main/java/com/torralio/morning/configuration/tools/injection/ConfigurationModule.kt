package com.torralio.morning.configuration.tools.injection

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.torralio.android.account.AccountController
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.configuration.tools.network.listener.ConfigurationErrorListener
import com.torralio.morning.configuration.tools.network.listener.ConfigurationResponseListener
import com.torralio.morning.configuration.tools.task.FetchConfigurationFromCacheTask
import com.torralio.morning.transversal.tools.network.CacheManager
import com.torralio.morning.transversal.tools.network.LmmRetrofitService
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 * In the classic graph it builds the ConfigurationManager over the configuration URL of
 * EditionConfModule: the network request, the shared response and error listeners and the cache task.
 */
@Module
class ConfigurationModule {

    @Provides
    @Singleton
    fun provideFetchConfigurationFromCacheTask(lmmRetrofitService: LmmRetrofitService, objectMapper: ObjectMapper,
                                               cacheManager: CacheManager, @Named url: String): FetchConfigurationFromCacheTask =
            FetchConfigurationFromCacheTask(url, cacheManager)

    @Provides
    fun provideConfigurationResponseListener(context: Context, accountController: AccountController,
                                             cacheManager: CacheManager, @Named url: String): ConfigurationResponseListener =
            ConfigurationResponseListener(context, url, cacheManager, accountController)

    @Provides
    fun provideConfigurationErrorListener(): ConfigurationErrorListener = ConfigurationErrorListener()

    @Provides
    @Singleton
    fun provideConfigurationManager(cacheManager: CacheManager, lmmRetrofitService: LmmRetrofitService,
                                    fetchConfigurationFromCacheTask: FetchConfigurationFromCacheTask,
                                    configurationResponseListener: ConfigurationResponseListener,
                                    configurationErrorListener: ConfigurationErrorListener,
                                    @Named url: String): ConfigurationManager =
            ConfigurationManager(cacheManager, lmmRetrofitService, fetchConfigurationFromCacheTask,
                    configurationResponseListener, configurationErrorListener, url)
}
