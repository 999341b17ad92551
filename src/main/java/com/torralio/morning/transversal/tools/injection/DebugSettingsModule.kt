/*
 * Binds DebugSettings for Dagger by handing out the injected manager itself; no separate object is
 * built.
 */
package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import unnamed.w50 as DebugSettings
import unnamed.z80 as DebugSettingsManager

@Module
class DebugSettingsModule {
    @Provides
    fun provideDebugSettings(manager: DebugSettingsManager): DebugSettings {
        return manager
    }
}
