package com.torralio.morning.transversal.tools.injection

import android.app.Application
import android.content.Context
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import java.time.Clock
import javax.inject.Singleton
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
}
