/*
 * Reports by file id whether extracting a downloaded file succeeded or failed.
 */
package com.torralio.android.downloader.listener;

public interface ExtractFinishedListener {

    void onExtractSuccess(String fileId);

    void onExtractError(String fileId);
}
