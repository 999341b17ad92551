/*
 * Derives a file id string from a download url.
 */
package com.torralio.morning.downloader.model

interface ExtractFileIdBuilder {
    fun getFileId(url: String): String
}
