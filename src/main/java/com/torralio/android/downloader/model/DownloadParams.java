/*
 * Bundles a long id with the listeners that should hear about one download. Each of the three
 * constructors fills only some listener fields and leaves the rest null, so anyone reading the
 * getters has to check for null. The setters let a caller add or replace any listener after
 * construction.
 */
package com.torralio.android.downloader.model;

import com.torralio.android.downloader.listener.DownloadFinishedListener;
import com.torralio.android.downloader.listener.DownloadProgressListener;
import com.torralio.android.downloader.listener.ExtractFinishedListener;

public class DownloadParams {

    private long mId;
    private DownloadFinishedListener mDownloadFinishedListener;
    private ExtractFinishedListener mExtractFinishedListener;
    private DownloadProgressListener mDownloadProgressListener;

    /**
     * Leaves the extract listener null, so this form suits a plain download whose result goes to
     * the finished listener.
     */
    public DownloadParams(final long pId, final DownloadFinishedListener pFinishedListener, final DownloadProgressListener pProgressListener) {
        mId = pId;
        mDownloadFinishedListener = pFinishedListener;
        mDownloadProgressListener = pProgressListener;
    }

    /**
     * Leaves the download-finished listener null, so completion can only be reported through the
     * extract listener.
     */
    public DownloadParams(final long pId, final ExtractFinishedListener pExtractFinishedListener, final DownloadProgressListener pProgressListener) {
        mId = pId;
        mExtractFinishedListener = pExtractFinishedListener;
        mDownloadProgressListener = pProgressListener;
    }

    /**
     * Sets neither the progress nor the download-finished listener, so both getters return null
     * for objects built this way.
     */
    public DownloadParams(final long pId, final ExtractFinishedListener pExtractFinishedListener) {
        mId = pId;
        mExtractFinishedListener = pExtractFinishedListener;
    }

    public long getId() {
        return mId;
    }

    public void setId(long pId) {
        mId = pId;
    }

    public DownloadFinishedListener getDownloadFinishedListener() {
        return mDownloadFinishedListener;
    }

    public void setDownloadFinishedListener(DownloadFinishedListener pDownloadFinishedListener) {
        mDownloadFinishedListener = pDownloadFinishedListener;
    }

    public ExtractFinishedListener getExtractFinishedListener() {
        return mExtractFinishedListener;
    }

    public void setExtractFinishedListener(ExtractFinishedListener pExtractFinishedListener) {
        mExtractFinishedListener = pExtractFinishedListener;
    }

    public DownloadProgressListener getDownloadProgressListener() {
        return mDownloadProgressListener;
    }

    public void setDownloadProgressListener(DownloadProgressListener pDownloadProgressListener) {
        mDownloadProgressListener = pDownloadProgressListener;
    }
}
