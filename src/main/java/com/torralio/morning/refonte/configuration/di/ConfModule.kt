package com.torralio.morning.refonte.configuration.di

import android.content.res.AssetManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.configuration.ConfigurationRepository
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The configuration manager and where it loads the configuration from: the download (network
 * module), the last good copy (cache module) and the bundled copy (asset module).
 */
@Module
class ConfModule {

    @Provides
    fun provideConfigurationAdapter(moshi: Moshi): JsonAdapter<Configuration> =
        moshi.adapter(Configuration::class.java)

    @Provides
    @Singleton
    fun provideConfigurationRepository(
        @Named("configuration") client: OkHttpClient,
        configurationUrl: ConfigurationUrl,
        @Named("configuration") cacheFile: File,
        assets: AssetManager,
        adapter: JsonAdapter<Configuration>,
    ): ConfigurationRepository<Configuration> =
        ConfigurationRepository(client, configurationUrl, cacheFile, assets, adapter)

    /** Used while no configuration could be loaded: every block absent. */
    @Provides
    fun provideDefaultConfiguration(): Configuration = Configuration()

    @Provides
    @Singleton
    fun provideConfManager(
        repository: ConfigurationRepository<Configuration>,
        defaultConfiguration: Configuration,
    ): ConfManager<Configuration> = ConfManager(repository, defaultConfiguration)
}
