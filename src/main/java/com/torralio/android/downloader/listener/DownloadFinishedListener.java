/*
 * Receives a download's result by file id: an open stream, or an int error code.
 */
package com.torralio.android.downloader.listener;

import java.io.FileInputStream;

public interface DownloadFinishedListener {

    void onDownloadSucceed(String fileId, FileInputStream fileInputStream);

    void onDownloadFailed(String fileId, int error);

}
