/*
 * Receives a single flag telling whether a file removal succeeded.
 */
package com.torralio.morning.downloader.listener

interface RemoveFileListener {
    fun onFileRemoved(success: Boolean)
}
