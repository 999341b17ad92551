/*
 * Gives single, app-wide locations for the configuration's saved copy and the HTTP cache.
 */
package com.torralio.morning.refonte.configuration.di

import android.content.Context
import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache

/**
 * Where the configuration is kept between launches, and the HTTP cache of its download.
 */
@Module
class CacheModule {

    /**
     * The qualifier matches ConfModule's cacheFile parameter; the path is
     * filesDir/configuration/configuration.json.
     */
    @Provides
    @Singleton
    @Named("configuration")
    fun provideConfigurationCacheFile(context: Context): File =
        File(File(context.filesDir, "configuration"), "configuration.json")

    @Provides
    @Singleton
    fun provideHttpCache(context: Context): Cache =
        Cache(File(context.cacheDir, "http"), HTTP_CACHE_SIZE)

    companion object {
        // 10 × 1024 × 1024 = 10,485,760 bytes, the most the http cache directory may hold.
        const val HTTP_CACHE_SIZE = 10L * 1024 * 1024
    }
}
