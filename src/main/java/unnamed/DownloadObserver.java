package unnamed;

import android.net.Uri;

import com.torralio.android.downloader.DownloadManagerCompat;
import com.torralio.android.downloader.ProgressTimer;

import java.util.HashMap;

/**
 * The edition downloads' progress poll under the name EditionFileManager gives it: the downloader's
 * ProgressTimer over the system DownloadManager. A listener put in listeners for a download's URI is
 * told the percent progress of that download.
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
        super(new SystemDownloadManager(systemServices));
    }

    /** The system DownloadManager the poll queries. */
    private static final class SystemDownloadManager implements DownloadManagerCompat {
        private final SystemServices systemServices;

        SystemDownloadManager(SystemServices systemServices) {
            this.systemServices = systemServices;
        }

        @Override
        public android.database.Cursor query(android.app.DownloadManager.Query query) {
            return systemServices.downloadManager.query(query);
        }

        @Override
        public long enqueue(com.torralio.android.downloader.model.DownloadRequest downloadRequest) {
            throw new UnsupportedOperationException("EditionFileManager enqueues its downloads itself");
        }

        @Override
        public int remove(long... ids) {
            return systemServices.downloadManager.remove(ids);
        }
    }
}
