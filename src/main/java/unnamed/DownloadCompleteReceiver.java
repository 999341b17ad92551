/*
 * Handles two kinds of broadcast, chosen by the constructor used. In download mode, a
 * DOWNLOAD_COMPLETE broadcast is matched to its DownloadManager row by id. A successful download
 * is opened read-only and passed as a stream to the completion handler; a failed download, or any
 * error while opening or handling the file, goes to the failure handler. In package mode, the
 * receiver reads the package name from the intent data and compares it with the Google Play
 * services package.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    // Selects between download completion handling and package change handling.
    public final int kind;
    /**
     * Holds the DownloadedFileHandler in download mode; the package-mode constructor leaves it
     * null, and that branch never reads it.
     */
    public Object completionCallback;
    /**
     * Holds a DownloadFailureHandler in download mode and the TaggedPayload listener in package
     * mode.
     */
    public final Object errorCallback;

    public DownloadCompleteReceiver(DownloadedFileHandler completionCallback, DownloadFailureHandler errorCallback) {
        this.kind = 0;
        this.completionCallback = completionCallback;
        this.errorCallback = errorCallback;
    }

    public DownloadCompleteReceiver(TaggedPayload notifyEventsListener) {
        this.kind = 1;
        this.errorCallback = notifyEventsListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                DownloadFailureHandler failureHandler = (DownloadFailureHandler) this.errorCallback;
                String action = intent.getAction();
                BaseBundle extras = intent.getExtras();
                // "download" is Context.DOWNLOAD_SERVICE.
                Object systemService = context.getSystemService("download");
                DownloadManager downloadManager = (DownloadManager) systemService;
                // Any other action, or a completion broadcast without extras, falls through to the
                // verbose log at the end.
                if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action) && extras != null) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // EXTRA_DOWNLOAD_ID, with -1 when absent; a query that finds no row calls
                    // neither handler.
                    long downloadId = extras.getLong("extra_download_id", -1L);
                    query.setFilterById(downloadId);
                    Cursor cursor = downloadManager.query(query);
                    if (cursor != null) {
                        // Only the first row is read; an empty cursor is closed without calling
                        // either handler.
                        if (cursor.moveToFirst()) {
                            int status = cursor.getInt(cursor.getColumnIndex("status"));
                            // 8 and 16 are DownloadManager.STATUS_SUCCESSFUL and STATUS_FAILED;
                            // rows in any other status are ignored.
                            if (8 == status) {
                                String localUri = cursor.getString(cursor.getColumnIndex("uri"));
                                try {
                                    Uri uriForDownloadedFile = downloadManager.getUriForDownloadedFile(downloadId);
                                    ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uriForDownloadedFile, "r");
                                    try {
                                        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                                        FileInputStream fileInputStream = new FileInputStream(fileDescriptor);
                                        DownloadedFileHandler fileHandler = (DownloadedFileHandler) this.completionCallback;
                                        // The handler must finish reading the stream before it
                                        // returns, because the descriptor behind it is closed
                                        // right after.
                                        fileHandler.invoke(localUri, fileInputStream);
                                    } catch (Throwable cause) {
                                        // Close the descriptor without hiding the original failure.
                                        CoroutineScopes.closeFinally(descriptor, cause);
                                        throw cause;
                                    }
                                    descriptor.close();
                                } catch (Exception e) {
                                    // Failures to open or handle the file reach the failure
                                    // handler with reason 0 and the exception; an Error, as
                                    // opposed to an Exception, is not caught here.
                                    failureHandler.invoke(localUri, 0, e);
                                }
                            } else if (16 == status) {
                                String failedUri = cursor.getString(cursor.getColumnIndex("uri"));
                                int reason = cursor.getInt(cursor.getColumnIndex("reason"));
                                // A failed download reports DownloadManager's reason code with a
                                // null exception, which separates it from the reason-0 path above.
                                failureHandler.invoke(failedUri, Integer.valueOf(reason), null);
                            }
                        }
                        cursor.close();
                        return;
                    }
                    return;
                }
                AppLogger logger = LogHolder.logger;
                AppLogger.broadcastVerbose(new Object[0]);
                return;
            default:
                // Package broadcasts carry a package: URI, whose scheme-specific part is the
                // package name.
                Uri data = intent.getData();
                String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
                if ("com.google.android.gms".equals(schemeSpecificPart)) {
                    throw null;
                }
                return;
        }
    }
}
