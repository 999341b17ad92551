package com.torralio.morning.refonte.feature.cmp

import android.content.SharedPreferences
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.CmpDisplayHelper
import unnamed.CmpService
import unnamed.ConsentProvider
import unnamed.DefaultConsentProvider

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class CmpModule {

    @Provides
    fun provideCmpService(preferences: SharedPreferences, confManager: ConfManager<Configuration>): CmpService =
        CmpService(preferences, confManager)

    @Provides
    fun provideCmpDisplayHelper(cmpService: CmpService, confManager: ConfManager<Configuration>): CmpDisplayHelper =
        CmpDisplayHelper(cmpService, confManager)

    @Provides
    fun provideConsentProvider(cmpService: CmpService): ConsentProvider = DefaultConsentProvider(cmpService)

    @Provides
    fun provideAppVisibilityHelper(): AppVisibilityHelper = CmpAppVisibilityHelper()
}
