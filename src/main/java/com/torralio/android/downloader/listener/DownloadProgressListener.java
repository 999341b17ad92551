/*
 * Receives progress updates for one download, identified by its file id.
 */
package com.torralio.android.downloader.listener;

public interface DownloadProgressListener {

    void onProgress(String fileId, int progress);

}
