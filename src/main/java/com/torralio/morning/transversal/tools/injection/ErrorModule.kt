package com.torralio.morning.transversal.tools.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.AppResources
import unnamed.DefaultAppResources

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class ErrorModule {

    /**
     * The app's error builder (SharedFactory index 4).
     */
    @Provides
    @Singleton
    fun provideAppResources(context: Context): AppResources = DefaultAppResources(context)
}
