package com.torralio.morning.transversal.listener;

import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.manager.EditionFileManager;

/**
 * Listener that removes the downloaded file after the extraction takes place.
 */
public class ExtractFinishedListenerWrapper implements ExtractFinishedListener {

    /**
     * The downloaded edition.
     */
    private final Edition mEdition;

    /**
     * The EditionFileManager used to delete the downloaded file.
     */
    private final EditionFileManager mEditionFileManager;

    /**
     * The second ExtractFinishedListener to call after this one has treated its "extractFinished".
     */
    private final ExtractFinishedListener mExtractFinishedListener;

    /**
     * ExtractFinishedListenerWrapper constructor.
     *
     * @param edition the downloaded edition
     * @param editionFileManager the edition file manager that will delete the downloaded file
     * @param extractFinishedListener the ExtractFinishedListener to call after this one
     */
    public ExtractFinishedListenerWrapper(final Edition edition,
                                          final EditionFileManager editionFileManager,
                                          final ExtractFinishedListener extractFinishedListener) {
        mEdition = edition;
        mEditionFileManager = editionFileManager;
        mExtractFinishedListener = extractFinishedListener;
    }

    @Override
    public void onExtractSuccess(final String downloadUrl) {
        // The archive is deleted before the rename and before the wrapped listener runs, so it is
        // already gone when that listener is notified.
        mEditionFileManager.removeDownloadedFile(downloadUrl);
        // Adding the suffix is what makes the edition count as downloaded, because isDownloaded
        // only looks for the suffixed directory name.
        mEditionFileManager.renameDirectory(mEdition);
        // The wrapped listener is optional, and a null one is skipped.
        if (mExtractFinishedListener != null) {
            mExtractFinishedListener.onExtractSuccess(downloadUrl);
        }
    }

    @Override
    public void onExtractError(final String downloadUrl) {
        // On error the archive is still removed. The directory is never renamed, so the edition
        // does not count as downloaded.
        mEditionFileManager.removeDownloadedFile(downloadUrl);
        if (mExtractFinishedListener != null) {
            mExtractFinishedListener.onExtractError(downloadUrl);
        }
    }
}
