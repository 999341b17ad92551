package com.torralio.morning.transversal.listener;

import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.morning.configuration.listener.ConfigurationListener;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.manager.EditionFileManager;

/**
 * Class that listens to configuration loading to trigger edition downloading or unzipping when required.
 */
public class PushConfigurationListener implements ConfigurationListener, ExtractFinishedListener {

    /**
     * The configuration and preferences manager.
     */
    private final ConfigurationManager mConfigurationManager;

    /**
     * The edition file manager.
     */
    private final EditionFileManager mEditionFileManager;

    /**
     * The last edition loaded.
     */
    private Edition mEdition;

    /**
     * The listener that received edition extraction state changes.
     */
    private EditionExtractionCompleteListener mExtractionCompleteListener;

    /**
     * The constructor for the listener to manage
     * the download of the most recent edition.
     *
     * @param configurationManager the configuration and preferences manager
     * @param editionFileManager the edition file manager
     */
    public PushConfigurationListener(final ConfigurationManager configurationManager,
                                     final EditionFileManager editionFileManager) {
        mConfigurationManager = configurationManager;
        mEditionFileManager = editionFileManager;
    }

    /**
     * Set the listener that received edition extraction state changes.
     *
     * @param extractionCompleteListener the edition extraction complete listener
     */
    public void setExtractionCompleteListener(final EditionExtractionCompleteListener extractionCompleteListener) {
        mExtractionCompleteListener = extractionCompleteListener;
    }

    @Override
    public void onConfigurationAvailable() {
        if (mConfigurationManager.getHelper().getEditionsList() != null) {
            // mEdition is overwritten on every configuration load, so onExtractSuccess reports the
            // last stored edition.
            mEdition = Edition.Companion.getMostRecentEdition(mConfigurationManager.getHelper()
                                                                                   .getEditionsList());
            if (mEdition != null) {
                // Passes no progress listener and visibility 0. Nothing is queued if the edition
                // is already on disk or its URL is already downloading.
                mEditionFileManager.downloadAndExtractIfRequired(mEdition, this, null, 0);
            }
        }
    }

    @Override
    public void onConfigurationError() {
        // Nothing to do.
    }

    @Override
    public void onExtractSuccess(final String downloadUrl) {
        // This runs through ExtractFinishedListenerWrapper, so the directory is already renamed.
        // With no listener set, completion is ignored.
        if (mExtractionCompleteListener != null) {
            mExtractionCompleteListener.onEditionExtractionComplete(mEdition);
        }
    }

    @Override
    public void onExtractError(final String downloadUrl) {
        // Nothing to do.
    }
}
