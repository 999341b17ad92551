/*
 * TimerTask that polls the download manager for pending and running downloads, computes percent
 * progress for those whose URI has a registered callback, and posts it to the main thread.
 * Callbacks live in a synchronized map keyed by download URI. After each poll, entries whose URI
 * is no longer pending or running are dropped, and the task cancels itself once no such downloads
 * remain. A null cursor from the manager leaves everything unchanged.
 */
package com.torralio.android.downloader;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torralio.android.downloader.listener.DownloadProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class ProgressTimer extends TimerTask {

    private static final String TAG = ProgressTimer.class.getSimpleName();
    private final DownloadManagerCompat mDownloadManager;
    private Map<Uri, DownloadProgressListener> mCallbackMap;

    public ProgressTimer(DownloadManagerCompat downloadManager) {
        super();
        mDownloadManager = downloadManager;
        // Synchronized because addCallback runs on the caller's thread while run executes on the
        // Timer thread.
        mCallbackMap = Collections.synchronizedMap(new HashMap<Uri, DownloadProgressListener>());
    }

    public void addCallback(Uri downloadUri, DownloadProgressListener downloadCallback) {
        mCallbackMap.put(downloadUri, downloadCallback);
    }

    public boolean hasCallback() {
        return !mCallbackMap.isEmpty();
    }

    @Override
    public void run() {
        DownloadManager.Query query = new DownloadManager.Query();

        //Filter by pending and running downloads : paused downloads will be ignored.
        query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);

        Cursor c = mDownloadManager.query(query);

        if (c == null) {
            return;
        }

        //No download available, cancel timer
        if (c.getCount() <= 0) {
            cancel();
            mCallbackMap.clear();
        } else {
            List<Uri> toRemove = new ArrayList<>();
            // Iterating a synchronized map's key set requires holding its lock, so the keys are
            // copied under it.
            synchronized (mCallbackMap) {
                toRemove.addAll(mCallbackMap.keySet());
            }

            while (c.moveToNext()) {
                String url = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                Uri downloadUri = Uri.parse(url);

                // Every URI still active is struck from toRemove; what remains are callbacks whose
                // download finished or left the pending and running states.
                toRemove.remove(downloadUri);
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                // Pending rows keep their callbacks but report no progress until they start
                // running.
                if (status == DownloadManager.STATUS_RUNNING) {

                    // get callback associated to the download
                    DownloadProgressListener listener = mCallbackMap.get(downloadUri);

                    if (listener != null) {
                        updateRunningDownload(c, url, listener);
                    } else {
                        // this a download which does not concern us
                        Log.w(TAG, "can not found callback");
                    }
                }
            }
            removeAllInactiveCallbacks(toRemove);
        }

        c.close();    //release the cursor
    }

    private void removeAllInactiveCallbacks(List<Uri> toRemove) {
        for (Uri uri : toRemove) {
            mCallbackMap.remove(uri);
        }
    }

    void updateRunningDownload(Cursor c, String url, DownloadProgressListener listener) {
        long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        // -1 means the size is not yet known, and 0 would divide by zero, so neither posts
        // progress.
        if (total == -1 || total == 0) {
            Log.d(TAG, "unknown progress, still waiting.");
        } else {
            long so_far = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Multiplied in long before dividing; 2,500 of 10,000 bytes gives 250,000 / 10,000 =
            // 25.
            int progress = (int) ((so_far * 100L) / total);
            postResult(listener, url, progress);
        }
    }

    void postResult(DownloadProgressListener progressCallback, String url, int progress) {
        // Targets the main looper, so the listener always runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PostProgressRunnable(progressCallback, url, progress));
    }

    /**
     * Static so it holds no reference to the timer task; it carries the values captured when the
     * progress was posted.
     */
    private static class PostProgressRunnable implements Runnable {
        private DownloadProgressListener mProgressCallback;
        private String mUrl;
        private int mProgress;

        private PostProgressRunnable(DownloadProgressListener progressCallback, String url, int progress) {
            mProgressCallback = progressCallback;
            mUrl = url;
            mProgress = progress;
        }

        @Override
        public void run() {
            mProgressCallback.onProgress(mUrl, mProgress);
        }
    }
}
