package com.torralio.morning.transversal.tools.injection

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * What the app keeps on the device between launches: the application's default preferences.
 */
@Module
class DeviceStorageModule {

    @Provides
    @Singleton
    fun provideDeviceStorage(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
}
