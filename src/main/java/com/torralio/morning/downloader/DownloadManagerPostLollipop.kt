/*
 * Implements DownloadManagerCompat by delegating each call to the platform DownloadManager taken
 * from the context. Only enqueue does extra work: it first turns the app's DownloadRequest into a
 * platform request.
 */
package com.torralio.morning.downloader

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.torralio.morning.downloader.model.DownloadRequest

class DownloadManagerPostLollipop(context: Context) : DownloadManagerCompat {

    val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Build the Android-specific request out of the given `DownloadRequest`.
     *
     * @param request the request to transform.
     * @return the Android-specific `DownloadManager.Request`.
     * @see DownloadManagerCompat.enqueue
     */
    private fun buildRequest(request: DownloadRequest): DownloadManager.Request {

        // Title and description are set only when non-null, so the platform defaults stay in place
        // otherwise.
        val downloadRequest = DownloadManager.Request(Uri.parse(request.url))
        if (null != request.title)
            downloadRequest.setTitle(request.title)

        if (null != request.description)
            downloadRequest.setDescription(request.description)

        if (null != request.requestHeaders) {
            // Copy HTTP headers.
            val headers = request.requestHeaders
            // Each header entry is added as its own request header, in the map's iteration order.
            for ((key, value) in headers) {
                downloadRequest.addRequestHeader(key, value)
            }
        }
        // Network types, roaming and notification visibility are always copied as given, with no
        // null check or defaulting.
        downloadRequest.setAllowedNetworkTypes(request.allowedNetworkTypes)
        downloadRequest.setAllowedOverRoaming(request.isAllowedOverRoaming)
        downloadRequest.setNotificationVisibility(request.notificationVisibility)

        return downloadRequest
    }

    override fun enqueue(request: DownloadRequest): Long {
        return downloadManager.enqueue(buildRequest(request))
    }

    override fun query(query: DownloadManager.Query): Cursor {
        return downloadManager.query(query)
    }

    /**
     * Returns the number of downloads actually removed. Downloader treats exactly 1 as success for
     * a single id.
     */
    override fun remove(vararg ids: Long): Int {
        return downloadManager.remove(*ids)
    }
}
