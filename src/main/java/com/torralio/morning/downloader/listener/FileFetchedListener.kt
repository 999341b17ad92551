/*
 * Receives a single file once it has been fetched.
 */
package com.torralio.morning.downloader.listener

import java.io.File

interface FileFetchedListener {
    fun onFileFetched(file: File)
}
