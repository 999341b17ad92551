package com.torralio.android.imageviewer.di

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import javax.net.ssl.SSLSocketFactory
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * Injection module
 *
 * @property context the context
 */
@Module
class ImageViewerModule (private val context: Context) {

    companion object {
        /**
         * Disk cache size in bytes: 2 * 1024 * 1024 = 2,097,152 (2 MiB). It is read only when the
         * singleton client is built, so later changes have no effect on that client.
         */
        var maxCacheSize = 2 * 1024 * 1024
    }

    /**
     * Create an Picasso with okhttp client
     *
     * @return picasso with okhttp client
     */
    @Provides
    @Singleton
    fun providePicasso(okHttp3Downloader: OkHttp3Downloader): Picasso {
        // Every Picasso download goes through the shared client, so it uses that client's disk
        // cache and TLS socket factory.
        return Picasso.Builder(context)
                .downloader(okHttp3Downloader)
                .build()
    }

    /**
     * Create an okhttp3 downloader with okhttp client
     *
     * @return okhttp3 downloader with okhttp client
     */
    @Provides
    @Singleton
    fun provideOkHttp3Downloader(okHttpClient: OkHttpClient) = OkHttp3Downloader(okHttpClient)

    /**
     * Create an okhttp client with cache and TLS socket factory
     *
     * @return okhttp client with cache and TLS socket factory
     */
    @Provides
    @Singleton
    fun createOkHttpClient(sSLSocketFactory: SSLSocketFactory): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The cache lives under the app cache directory, so the system may clear it when storage
        // runs low.
        builder.cache(Cache(context.cacheDir, maxCacheSize.toLong()))
        builder.sslSocketFactory(sSLSocketFactory, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers[0] as X509TrustManager)
        builder.dispatcher(Dispatcher().apply {
            maxRequestsPerHost = 3
        })
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideSslSocketFactory(): SSLSocketFactory {
        val context =  javax.net.ssl.SSLContext.getInstance("TLS")
        // Passing null for key managers, trust managers and random source makes JSSE use its
        // installed defaults.
        context.init(null, null, null)
        return context.socketFactory
    }
}
