/*
 * Receives the list of fetched files, whose entries may be null.
 */
package com.torralio.morning.downloader.listener

import java.io.File

interface FilesFetchedListener {
    fun onFilesFetched(files: List<File?>)
}
