/*
 * Callback that receives a list of File objects once fetched.
 */
package com.torralio.android.downloader.listener;

import java.io.File;
import java.util.List;

public interface FilesFetchedListener {

    void onFilesFetched(List<File> files);

}
