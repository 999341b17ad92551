package com.torralio.morning.refonte.feature.debug

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.DebugSettingsService

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class DebugModule {

    /**
     * The debug settings of the app (debug mode, the developers' switches).
     */
    @Provides
    @Singleton
    fun provideDebugManager(context: Context): DebugSettingsService = DebugSettingsService(context)
}
