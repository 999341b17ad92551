/*
 * Supplies Dagger with what the configuration download needs: a ConfigurationUrl built from the
 * Context, and a singleton OkHttpClient qualified as "configuration", derived from the shared
 * client with the injected Cache and TIMEOUT_SECONDS on connect and read.
 */
package com.torralio.morning.refonte.configuration.di

import android.content.Context
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfigurationUrl
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The network side of the configuration: its address (a setting) and the HTTP client that
 * downloads it.
 */
@Module
class ConfNetworkModule {

    @Provides
    fun provideConfigurationUrl(context: Context): ConfigurationUrl = ConfigurationUrl(context)

    /**
     * newBuilder() leaves the injected client untouched; the copy shares its connection pool and
     * changes only the cache and the two timeouts.
     */
    @Provides
    @Singleton
    @Named("configuration")
    fun provideConfigurationHttpClient(client: OkHttpClient, cache: Cache): OkHttpClient =
        client.newBuilder()
            .cache(cache)
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()

    companion object {
        const val TIMEOUT_SECONDS = 15L
    }
}
