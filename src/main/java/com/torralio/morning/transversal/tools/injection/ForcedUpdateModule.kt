/*
 * Binds the forced-update types. The store and the config both read the shared
 * ConfManager<Configuration>, and the activity callback joins silent login, receipt checking and
 * routing. None of the four bindings is scoped, so each injection builds a new object.
 */
package com.torralio.morning.transversal.tools.injection

import android.content.Context
import android.content.SharedPreferences
import com.torralio.morning.refonte.configuration.model.Configuration
import dagger.Module
import dagger.Provides
import fr.torralio.configuration.ConfManager
import unnamed.AppUpdaterActivityCallback
import unnamed.AppUpdaterResources
import unnamed.ForcedUpdateConfig
import unnamed.ForcedUpdateStore
import unnamed.ForcedUpdateStoreImpl
import unnamed.ReceiptCheckManager
import unnamed.RouteController
import unnamed.SilentLoginManager

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class ForcedUpdateModule {

    /**
     * The store gets the SharedPreferences the graph provides, alongside the configuration
     * manager.
     */
    @Provides
    fun provideForcedUpdateStore(
        preferences: SharedPreferences,
        confManager: ConfManager<Configuration>,
    ): ForcedUpdateStore = ForcedUpdateStoreImpl(preferences, confManager)

    @Provides
    fun provideForcedUpdateConfig(
        context: Context,
        confManager: ConfManager<Configuration>,
    ): ForcedUpdateConfig = ForcedUpdateConfig(context, confManager)

    /**
     * Dagger must be able to resolve all three managers, or the graph fails to build.
     */
    @Provides
    fun provideAppUpdaterActivityCallback(
        silentLoginManager: SilentLoginManager,
        receiptCheckManager: ReceiptCheckManager,
        routeController: RouteController,
    ): AppUpdaterActivityCallback = AppUpdaterActivityCallback(silentLoginManager, receiptCheckManager, routeController)

    /**
     * Needs no dependencies.
     */
    @Provides
    fun provideAppUpdaterResources(): AppUpdaterResources = AppUpdaterResources()
}
