package com.torralio.morning.transversal.tools.injection

import android.content.Context
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.DefaultStorageService

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class UserServiceModule {

    /**
     * The user's values kept on the device (ArgFactory index 10): the device storage's preferences.
     */
    @Provides
    @Singleton
    fun provideUserStorage(context: Context): DefaultStorageService =
        DefaultStorageService(PreferenceManager.getDefaultSharedPreferences(context))
}
