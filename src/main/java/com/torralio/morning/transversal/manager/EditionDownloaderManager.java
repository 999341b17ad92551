package com.torralio.morning.transversal.manager;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.listener.DownloadProgressBusListener;
import com.torralio.morning.transversal.listener.ExtractFinishedBusListener;
import com.squareup.otto.Bus;

import java.util.Collections;
import java.util.List;

/**
 * Class used to download editions managed by the EditionFileManager.
 */
public class EditionDownloaderManager {

    /**
     * The ConfigurationManager.
     */
    private final ConfigurationManager mConfigurationManager;

    /**
     * The EditionFileManager used to download editions.
     */
    private final EditionFileManager mEditionFileManager;

    /**
     * The EventBus which transports download and extraction events.
     */
    private       Bus                mBus;

    /**
     * EditionDownloaderManager constructor.
     *
     * @param configurationManager the ConfigurationManager
     * @param editionFileManager the Edition File Manager used
     * @param bus the EventBus on which report download events.
     */
    public EditionDownloaderManager(final ConfigurationManager configurationManager,
                                    final EditionFileManager editionFileManager,
                                    final Bus bus) {
        mConfigurationManager = configurationManager;
        mEditionFileManager = editionFileManager;
        mBus = bus;
    }

    /**
     * Download most recent edition if it's needed (configuration manager is used indirectly).
     */
    public void downloadMostRecentEditionIfRequired() {
        final List<Edition> editionsList = mConfigurationManager.getHelper().getEditionsList();
        final Edition mostRecentDownloadedEdition = getMostRecentDownloadedEdition(editionsList);

        // Downloads only when no listed edition is on disk at all. If an older edition is present,
        // a newer one is not fetched here.
        if (mostRecentDownloadedEdition == null) {
            final Edition newMostRecentEdition = Edition.Companion.getMostRecentEdition(editionsList);
            if (newMostRecentEdition != null) {
                // Progress and extraction results are posted on the bus, so any subscriber can
                // follow this download.
                mEditionFileManager.downloadAndExtractIfRequired(newMostRecentEdition,
                                                                 new ExtractFinishedBusListener(mBus),
                                                                 new DownloadProgressBusListener(mBus));
            }
        }
    }

    /**
     * Gets most recent edition saved in editions directory.
     *
     * @param editionsList the available on line Editions List
     * @return the most recent edition already saved in editions directory.
     */
    public Edition getMostRecentDownloadedEdition(final List<Edition> editionsList) {
        Edition mostRecentDownloadedEdition = null;

        // A null list yields null, which the caller treats as nothing downloaded.
        if (editionsList != null) {
            // Sort editions (not already sorted so for ex)...
            Collections.sort(editionsList, Edition.Companion.getReverseChronologicalComparator());

            // ... so that the first existing directory is the most recent downloaded edition...
            for (final Edition edition : editionsList) {
                // The first hit after sorting is the newest edition present on disk for the
                // current access level.
                if (mEditionFileManager.isDownloaded(edition)) {
                    mostRecentDownloadedEdition = edition;
                    break;
                }
            }
        }

        return mostRecentDownloadedEdition;
    }
}
