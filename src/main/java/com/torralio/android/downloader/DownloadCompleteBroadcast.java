/*
 * Receives the system download-complete broadcast, looks the finished download up in
 * DownloadManager by its id, and reports the outcome to one registered DownloadFinishedListener. A
 * successful download is handed over as a read-only FileInputStream opened through the content
 * resolver. A failed one is reported with DownloadManager's reason code. The listener must be set
 * with setOnDownloadFinishedListener before broadcasts arrive; without it, rows are still queried
 * but nothing is delivered.
 */
package com.torralio.android.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.torralio.android.downloader.listener.DownloadFinishedListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DownloadCompleteBroadcast extends BroadcastReceiver {

    private static final String TAG = DownloadCompleteBroadcast.class.getSimpleName();

    /**
     * Mode string for ContentResolver.openFileDescriptor, since the downloaded file is only read.
     */
    private static final String READ_ONLY = "r";

    private DownloadFinishedListener mDownloadFinishedListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        // check if the broadcast message is a download completion
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && intent.getExtras() != null) {

            DownloadManager.Query query = new DownloadManager.Query();
            // A missing id extra yields -1, which matches no download, so the cursor is empty and
            // nothing is reported.
            long downloadId = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            query.setFilterById(downloadId);

            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                // The id filter matches at most one row, so only the first row is examined.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Statuses other than successful or failed, such as pending, running or
                    // paused, are ignored here.
                    if (DownloadManager.STATUS_SUCCESSFUL == status && mDownloadFinishedListener != null) {

                        // COLUMN_URI holds the requested URI, which is the key the listener side
                        // uses to recognise the download.
                        String url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));

                        try {
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                            ParcelFileDescriptor p = context.getContentResolver().openFileDescriptor(uri, READ_ONLY);
                            // The stream and the descriptor behind it are not closed here; the
                            // listener receives them open and owns them from then on.
                            FileInputStream inputStream = new FileInputStream(p.getFileDescriptor());
                            mDownloadFinishedListener.onDownloadSucceed(url, inputStream);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // A downloaded file that cannot be opened is reported as a file error
                            // instead of a success.
                            mDownloadFinishedListener.onDownloadFailed(url, DownloadManager.ERROR_FILE_ERROR);
                        }
                    } else if (DownloadManager.STATUS_FAILED == status && mDownloadFinishedListener != null) {

                        String url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                        int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                        mDownloadFinishedListener.onDownloadFailed(url, reason);
                    }
                }
                // Closed whether or not a row matched, but only when the query returned a cursor.
                cursor.close();
            }
        } else {
            Log.d(TAG, "status : " + action);
        }
    }

    /**
     * register a listener
     *
     * @param downloadFinishedListener listener to inform on update of downloads
     */
    public void setOnDownloadFinishedListener(DownloadFinishedListener downloadFinishedListener) {
        // Replaces any previous listener; passing null stops delivery of results.
        mDownloadFinishedListener = downloadFinishedListener;
    }
}
