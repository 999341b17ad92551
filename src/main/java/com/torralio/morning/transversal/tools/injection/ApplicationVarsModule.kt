/*
 * Binds requests for AppVars in the Dagger graph to the injected AppVarsService instance.
 */
package com.torralio.morning.transversal.tools.injection

import dagger.Module
import dagger.Provides
import unnamed.AppVars
import unnamed.AppVarsService

@Module
class ApplicationVarsModule {
    @Provides
    fun provideService(service: AppVarsService): AppVars = service
}
