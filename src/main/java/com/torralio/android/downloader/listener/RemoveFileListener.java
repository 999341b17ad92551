/*
 * Callback reporting only whether removing a file succeeded, as a boolean.
 */
package com.torralio.android.downloader.listener;

public interface RemoveFileListener {

    void onFileRemoved(boolean success);

}
