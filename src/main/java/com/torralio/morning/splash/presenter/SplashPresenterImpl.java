/*
 * Chooses the screen that follows the splash, based on the configured editions, the downloaded
 * edition, its expiry and the network state. The screen attaches itself, reports configuration
 * through onConfigurationAvailable, and then calls startNextScreen. That call either launches a
 * screen at once or, for an expired download while online, resets configuration and asks the
 * screen to fetch it again. Two flags carry state between calls: one marks configuration as
 * handled, the other marks a requested network refetch, which reopens the configuration callback
 * and sends the next startNextScreen down the up-to-date path.
 */
package com.torralio.morning.splash.presenter;

import com.torralio.capping.CappingManager;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.splash.ui.SplashScreen;
import com.torralio.morning.transversal.listener.DownloadProgressBusListener;
import com.torralio.morning.transversal.listener.ExtractFinishedBusListener;
import com.torralio.morning.transversal.manager.EditionDownloaderManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.squareup.otto.Bus;

import java.util.List;

public class SplashPresenterImpl implements SplashPresenter {

    /**
     * Set by handleUnfreshConf when it asks for a fresh configuration; cleared only by
     * cleanDownloadState.
     */
    boolean mAlreadyFetchedConfFromNetwork;

    /**
     * Set once onConfigurationAvailable has done its work, so repeated callbacks are ignored
     * unless a refetch is pending.
     */
    boolean mConfigurationAlreadyObtain;

    private final ConfigurationManager mConfigurationManager;

    private final EditionDownloaderManager mEditionDownloaderManager;

    private final EditionFileManager mEditionFileManager;

    private final SelectionManager mSelectionManager;

    private final NetworkManager mNetworkManager;

    private final Bus mBus;

    private final CappingManager mCappingManager;

    /**
     * Supplied by setMostRecentDownloadedEdition; when null, startNextScreen asks the downloader
     * manager instead.
     */
    private Edition mMostRecentDownloadedEdition;

    /**
     * Null while no view is attached; every call to the screen in this class checks for that
     * first.
     */
    private SplashScreen mSplashScreen;

    public SplashPresenterImpl(ConfigurationManager configurationManager,
                               EditionDownloaderManager editionDownloaderManager,
                               EditionFileManager editionFileManager,
                               SelectionManager selectionManager,
                               NetworkManager networkManager,
                               Bus bus,
                               CappingManager cappingManager) {
        mConfigurationManager = configurationManager;
        mEditionDownloaderManager = editionDownloaderManager;
        mEditionFileManager = editionFileManager;
        mSelectionManager = selectionManager;
        mNetworkManager = networkManager;
        mBus = bus;
        mCappingManager = cappingManager;
    }

    @Override
    public void startNextScreen() {
        final List<Edition> editions = mConfigurationManager.getHelper().getEditionsList();

        // A null or empty list sends the user to the edition list screen.
        if (editions != null && !editions.isEmpty()) {
            Edition recentDownloadedEdition = mMostRecentDownloadedEdition != null
                    ? mMostRecentDownloadedEdition : mEditionDownloaderManager
                    .getMostRecentDownloadedEdition(editions);

            Edition mostRecentEdition = Edition.Companion.getMostRecentEdition(editions);

            if (recentDownloadedEdition != null) {
                // After a refetch the newest configured edition is opened, not the downloaded one;
                // for example, an expired download plus a newer edition in the refetched list
                // leads to that newer edition being downloaded if required and shown.
                if (mAlreadyFetchedConfFromNetwork) {
                    handleUpToDateConf(mostRecentEdition);
                } else {
                    handleUnfreshConf(recentDownloadedEdition);
                }
            } else {
                // Nothing is downloaded yet, so the newest edition goes straight to the selection
                // check.
                startNextEditionActivity(mostRecentEdition);
            }
        } else {
            if (mSplashScreen != null) {
                mSplashScreen.launchEditionListScreen();
            }
        }
    }

    @Override
    public void setMostRecentDownloadedEdition(Edition mostRecentDownloadedEdition) {
        mMostRecentDownloadedEdition = mostRecentDownloadedEdition;
    }

    @Override
    public void onConfigurationAvailable() {
        // Passes on the first callback, or on a later one after handleUnfreshConf has requested a
        // refetch.
        if (!mConfigurationAlreadyObtain || mAlreadyFetchedConfFromNetwork) {
            // If the view is missing or is handling a scheme, the flag stays unset, so a later
            // callback can still do this work.
            if (mSplashScreen != null && !mSplashScreen.shouldHandleScheme()) {
                mCappingManager.start();

                mConfigurationAlreadyObtain = true;
                mSplashScreen.prepareNextActivity();
            }
        }
    }

    @Override
    public void cleanDownloadState() {
        // Clearing both flags lets the next configuration callback run and makes startNextScreen
        // check expiry again.
        mConfigurationAlreadyObtain = false;
        mAlreadyFetchedConfFromNetwork = false;
    }

    @Override
    public void attachView(SplashScreen view) {
        mSplashScreen = view;
    }

    @Override
    public void detachView() {
        mSplashScreen = null;
    }

    void handleUnfreshConf(Edition recentDownloadedEdition) {
        if (shouldStartNextActivity(recentDownloadedEdition)) {
            startNextEditionActivity(recentDownloadedEdition);
        } else {
            // The reset and the flag happen even with no view attached; the flag is what lets the
            // following configuration callback and startNextScreen take the refetched path.
            mConfigurationManager.resetConfiguration();
            mAlreadyFetchedConfFromNetwork = true;

            if (mSplashScreen != null) {
                mSplashScreen.fetchConfiguration();
            }
        }
    }

    boolean shouldStartNextActivity(Edition recentDownloadedEdition) {
        // Expired and online gives false, which leads to a refetch; expired and offline gives
        // true, so the stale edition is still shown.
        return !recentDownloadedEdition.hasExpired() || !mNetworkManager.isNetworkConnectionAvailable();
    }

    void startNextEditionActivity(Edition mostRecentEdition) {
        if (mSplashScreen != null) {
            // A complete selection for the edition's date opens the selected article list;
            // otherwise the user is sent to sort the edition first.
            if (mSelectionManager.hasCompleteSelection(mostRecentEdition.getDate())) {
                mSplashScreen.launchSelectedArticleListScreen(mostRecentEdition);
            } else {
                mSplashScreen.launchSortEditionListScreen(mostRecentEdition);
            }
        }
    }

    void handleUpToDateConf(Edition mostRecentEdition) {
        if (mostRecentEdition != null) {
            // Download and extraction are only started here, and their progress and completion are
            // posted on the bus; the next screen opens without waiting for them.
            mEditionFileManager
                    .downloadAndExtractIfRequired(mostRecentEdition,
                            new ExtractFinishedBusListener(mBus),
                            new DownloadProgressBusListener(mBus));
        }
        startNextEditionActivity(mostRecentEdition);
    }
}
