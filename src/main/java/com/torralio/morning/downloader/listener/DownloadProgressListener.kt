/*
 * Receives the percent complete of the download at a given url.
 */
package com.torralio.morning.downloader.listener

interface DownloadProgressListener {
    fun onProgress(url: String, progress: Int)
}
