package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Polls the DownloadManager and posts, on the main thread, the percent progress of each running
 * download to the listener registered for its URI. Stops when no download is pending or running.
 */
public final class DownloadObserver extends TimerTask {
    public final SystemServices systemServices;
    public final Map<Uri, DownloadListener> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadObserver(SystemServices systemServices) {
        this.systemServices = systemServices;
    }

    @Override
    public void run() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
        Cursor cursor = systemServices.downloadManager.query(query);
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.getCount() <= 0) {
                cancel();
                listeners.clear();
                return;
            }
            // URIs no longer pending or running lose their listener.
            List<Uri> finished = new ArrayList<>(listeners.keySet());
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
                Uri uri = Uri.parse(url);
                finished.remove(uri);
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                DownloadListener listener = listeners.get(uri);
                if (status != DownloadManager.STATUS_RUNNING || listener == null) {
                    continue;
                }
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                if (total > 0) {
                    long soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int progress = (int) (soFar * 100L / total);
                    mainHandler.post(() -> listener.onNotifyProgress(progress, url));
                }
            }
            for (Uri uri : finished) {
                listeners.remove(uri);
            }
        } finally {
            cursor.close();
        }
    }
}
