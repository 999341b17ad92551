package com.torralio.morning.splash.tools.injection

import com.squareup.otto.Bus
import com.torralio.capping.CappingManager
import com.torralio.morning.configuration.manager.ConfigurationManager
import com.torralio.morning.selection.manager.SelectionManager
import com.torralio.morning.splash.presenter.SplashPresenter
import com.torralio.morning.splash.presenter.SplashPresenterImpl
import com.torralio.morning.transversal.manager.EditionDownloaderManager
import com.torralio.morning.transversal.manager.EditionFileManager
import com.torralio.morning.transversal.manager.NetworkManager
import dagger.Module
import dagger.Provides

// The classic splash module that the first commit's SplashComponent, DaggerSplashComponent and
// SplashModule_ProvideSplashPresenterFactory name: provideSplashPresenter with the factory's seven arguments. The first
// commit's SplashModule.java is the newer app's module (SplashManagerImpl over types that exist nowhere) and stays out.

/**
 * The Dagger module for the classic splash screen: unscoped, so each call builds a new SplashPresenterImpl; the
 * arguments are passed in its constructor order.
 */
@Module
open class SplashModule {

    @Provides
    open fun provideSplashPresenter(configurationManager: ConfigurationManager,
                                    editionDownloaderManager: EditionDownloaderManager,
                                    editionFileManager: EditionFileManager,
                                    selectionManager: SelectionManager,
                                    networkManager: NetworkManager,
                                    bus: Bus,
                                    cappingManager: CappingManager): SplashPresenter =
        SplashPresenterImpl(configurationManager, editionDownloaderManager, editionFileManager, selectionManager,
            networkManager, bus, cappingManager)
}
