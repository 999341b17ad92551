package com.torralio.morning.transversal.tools.injection

import android.app.Application
import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.otto.Bus
import com.torralio.android.account.FlushableCookieJar
import com.torralio.morning.transversal.tools.Constants
import com.torralio.morning.transversal.tools.network.FlushableCookieJarImpl
import com.torralio.morning.transversal.tools.network.LmmMapper
import com.torralio.morning.transversal.tools.network.LmmRetrofitService
import dagger.Module
import dagger.Provides
import java.time.Clock
import javax.inject.Singleton
import javax.net.ssl.SSLSocketFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import unnamed.AppMetadata
import unnamed.AppScope
import unnamed.AppVersionInfo

/**
 * Application-wide bindings: the context, the event bus, the clock, the background dispatcher and the scope of
 * work that outlives any screen. Built by the merged factories of unnamed.AppComponent by index.
 */
@Module
class AppModule {

    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context = application

    /** The application's own context, never an activity's. */
    @Provides
    fun provideApplicationContext(context: Context): Context = context.applicationContext

    /** The app's event bus (posted to and read on the main thread). */
    @Provides
    @Singleton
    internal fun provideBus(): Bus = Bus()

    /** The classic screens' fonts (the app's asset typefaces and the reader's text sizes). */
    @Provides
    @Singleton
    internal fun provideTypefaceManager(context: Context): com.torralio.morning.transversal.manager.TypefaceManager =
        com.torralio.morning.transversal.manager.TypefaceManager(context)

    /** The classic selection's branded (sponsored) card. */
    @Provides
    @Singleton
    internal fun provideBrandedArticleManager(): com.torralio.morning.transversal.tools.BrandedArticleManager =
        com.torralio.morning.transversal.tools.BrandedArticleManager()

    @Provides
    @Singleton
    fun provideClock(): Clock = Clock.systemDefaultZone()

    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun provideApplicationScope(): AppScope = AppScope.instance

    /**
     * What the app tells of itself: its version name and build number.
     */
    @Provides
    @Singleton
    fun provideAppMetadata(context: Context): AppMetadata = AppVersionInfo(context)

    /** The classic graph's cookie jar: the session cookies of the classic web services. */
    @Provides
    @Singleton
    internal fun provideFlushableCookieJar(): FlushableCookieJar = FlushableCookieJarImpl()

    /** No socket factory of the app's own: the platform's default TLS stays in use. */
    @Provides
    internal fun provideSocketFactory(): SSLSocketFactory? = null

    @Provides
    @Singleton
    internal fun provideOkHttpClient(context: Context, flushableCookieJar: FlushableCookieJar,
                                     sslSocketFactory: SSLSocketFactory?): OkHttpClient {
        val builder = OkHttpClient.Builder().cookieJar(flushableCookieJar)
        if (sslSocketFactory != null) {
            @Suppress("DEPRECATION")
            builder.sslSocketFactory(sslSocketFactory)
        }
        return builder.build()
    }

    @Provides
    @Singleton
    internal fun provideObjectMapper(): ObjectMapper = LmmMapper.getInstance()

    /** Every call of the service names its full URL; the base URL is never reached. */
    @Provides
    @Singleton
    internal fun provideRetrofitService(okHttpClient: OkHttpClient, objectMapper: ObjectMapper): LmmRetrofitService =
            Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL + "/")
                    .client(okHttpClient)
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .build()
                    .create(LmmRetrofitService::class.java)
}
