/*
 * Defines the calls a splash screen makes on its presenter: hand over a downloaded edition, report
 * configuration, reset state and choose the next screen.
 */
package com.torralio.morning.splash.presenter;

import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.splash.ui.SplashScreen;
import com.torralio.morning.transversal.presenter.BasePresenter;

public interface SplashPresenter extends BasePresenter<SplashScreen> {
    void setMostRecentDownloadedEdition(Edition lastDownloadedEdition);

    void startNextScreen();

    void onConfigurationAvailable();

    void cleanDownloadState();
}
