package com.torralio.morning.downloader

import android.app.DownloadManager
import android.database.Cursor
import com.torralio.morning.downloader.model.DownloadRequest

interface DownloadManagerCompat {

    /**
     * @param request the request to execute.
     * @return an ID for the download, unique across the system.  This ID is used internally by
     * the Download Manager to uniquely identify this download
     */
    fun enqueue(request: DownloadRequest): Long

    /**
     * @param query parameters to specify filters for this query.
     * @return a Cursor over the result set of downloads, with columns consisting of all the
     * COLUMN_* constants.
     */
    fun query(query: DownloadManager.Query): Cursor

    /**
     * Remove the downloads with the given ids and all of their data.
     *
     * @param ids IDs of the downloads to be removed
     */
    fun remove(vararg ids: Long): Int
}
