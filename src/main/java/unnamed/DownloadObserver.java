package unnamed;

import android.net.Uri;

import com.torralio.android.downloader.DownloadManagerPostLollipop;
import com.torralio.android.downloader.ProgressTimer;

import java.util.HashMap;

/**
 * The edition downloads' progress poll under the name EditionFileManager gives it: the downloader's
 * ProgressTimer over the system DownloadManager (DownloadManagerPostLollipop). A listener put in
 * listeners for a download's URI is told the percent progress of that download.
 */
public final class DownloadObserver extends ProgressTimer {
    public final HashMap<Uri, DownloadListener> listeners = new HashMap<Uri, DownloadListener>() {
        @Override
        public DownloadListener put(Uri uri, DownloadListener listener) {
            addCallback(uri, (url, progress) -> listener.onNotifyProgress(progress, url));
            return super.put(uri, listener);
        }
    };

    public DownloadObserver(SystemServices systemServices) {
        super(new DownloadManagerPostLollipop(systemServices.context));
    }
}
