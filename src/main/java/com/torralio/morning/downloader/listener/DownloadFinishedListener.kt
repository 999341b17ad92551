/*
 * Reports whether a download for a url succeeded, with its file stream, or failed.
 */
package com.torralio.morning.downloader.listener

import java.io.FileInputStream

interface DownloadFinishedListener {
    fun onDownloadSucceed(url: String, fileInputStream: FileInputStream)

    fun onDownloadFailed(url: String, reason: Int)
}
