/*
 * Supplies the ad-related dependencies to the Dagger graph. The app's ad configuration is exposed
 * under the SessionManager type, and that binding is then passed into both the storage provider
 * and the reading-position provider.
 */
package com.torralio.morning.advertising.di

import dagger.Module
import dagger.Provides
import unnamed.AppSmartAdConfiguration
import unnamed.DefaultStorageService
import unnamed.NavigationStore
import unnamed.ReadingPositionStore
import unnamed.SessionManager
import unnamed.SmartAdStorage
import unnamed.SmartAdStorageImpl

@Module
class SmartAdModule {
    /**
     * The other two providers ask for SessionManager, so whatever this binding returns is what
     * they receive.
     */
    @Provides
    fun provideSmartAdConfiguration(
        lmmSmartAdConfiguration: AppSmartAdConfiguration
    ): SessionManager = lmmSmartAdConfiguration

    @Provides
    fun provideSmartAdStorage(
        defaultStorageService: DefaultStorageService,
        smartAdConfiguration: SessionManager
    ): SmartAdStorage {
        return SmartAdStorageImpl(defaultStorageService, smartAdConfiguration)
    }

    @Provides
    fun provideSmartAdPreferences(
        preferencesManager: NavigationStore,
        smartAdConfiguration: SessionManager
    ): ReadingPositionStore {
        return ReadingPositionStore(preferencesManager, smartAdConfiguration)
    }
}
