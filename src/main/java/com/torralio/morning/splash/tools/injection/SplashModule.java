package com.torralio.morning.splash.tools.injection;

import com.torralio.capping.CappingManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.splash.presenter.SplashPresenter;
import com.torralio.morning.splash.presenter.SplashPresenterImpl;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

/**
 * The Dagger module for splash screen transversal infrastructure.
 */
@Module
public class SplashModule {

    /**
     * Unscoped here, so each call builds a new SplashPresenterImpl; the arguments are passed in
     * its constructor order.
     */
    @Provides
    public SplashPresenter provideSplashPresenter(final ConfigurationManager configurationManager,
                                                  final EditionDownloaderManager editionDownloaderManager,
                                                  final EditionFileManager editionFileManager,
                                                  final SelectionManager selectionManager,
                                                  final NetworkManager networkManager,
                                                  final Bus bus,
                                                  final CappingManager cappingManager) {
        return new SplashPresenterImpl(configurationManager,
                editionDownloaderManager,
                editionFileManager,
                selectionManager,
                networkManager,
                bus,
                cappingManager);
    }

}
