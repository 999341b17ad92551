/*
 * Pairs a download id with optional listeners for its completion, extraction and progress. Any
 * listener left out defaults to null.
 */
package com.torralio.morning.downloader.model

import com.torralio.morning.downloader.listener.DownloadFinishedListener
import com.torralio.morning.downloader.listener.DownloadProgressListener
import com.torralio.morning.downloader.listener.ExtractFinishedListener

data class DownloadParams(
    val id: Long,
    val downloadFinishedListener: DownloadFinishedListener? = null,
    val extractFinishedListener: ExtractFinishedListener? = null,
    val downloadProgressListener: DownloadProgressListener? = null
)
