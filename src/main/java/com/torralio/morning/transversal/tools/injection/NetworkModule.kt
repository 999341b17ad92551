package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The HTTP client the app's own clients are derived from (each adds its cache, timeouts or
 * interceptors with newBuilder(), sharing this one's connection pool and dispatcher).
 */
@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()
}
