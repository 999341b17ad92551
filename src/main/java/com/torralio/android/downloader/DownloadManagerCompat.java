package com.torralio.android.downloader;

import android.app.DownloadManager;
import android.database.Cursor;

import com.torralio.android.downloader.model.DownloadRequest;

/**
 * Common surface over the platform DownloadManager and the OkHttp fallback. The fallback returns
 * null from query and treats ids as temporary file names.
 */
public interface DownloadManagerCompat {

    /**
     * Performs a query on the download manager to search for downloads with the provided filters.
     *
     * @param query parameters specifying filters for this query
     * @return a Cursor over the result set of downloads
     */
    Cursor query(DownloadManager.Query query);

    /**
     * Makes a request to download the given URI.
     *
     * @return an ID for the download. This ID is used to perform operations on the download.
     */
    long enqueue(DownloadRequest downloadRequest);

    /**
     * Cancels downloads and removes them.
     *
     * @param ids the IDs of the downloads to remove
     * @return the result of the removal
     */
    int remove(long... ids);
}
