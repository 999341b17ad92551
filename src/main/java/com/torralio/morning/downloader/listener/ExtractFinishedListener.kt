/*
 * Reports whether extracting the download for a url succeeded or failed.
 */
package com.torralio.morning.downloader.listener

interface ExtractFinishedListener {
    fun onExtractSuccess(url: String)

    fun onExtractError(url: String)
}
