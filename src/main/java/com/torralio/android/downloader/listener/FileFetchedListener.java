/*
 * Callback that receives a single File once it has been fetched.
 */
package com.torralio.android.downloader.listener;

import java.io.File;

public interface FileFetchedListener {

    void onFileFetched(File file);

}
