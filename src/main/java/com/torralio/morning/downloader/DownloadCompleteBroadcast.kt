/*
 * Receives the system's download-complete broadcasts, looks up the finished download's row by its
 * id, and reports the outcome to the one registered listener. On success it opens the downloaded
 * content read-only and hands the listener a FileInputStream over it. On failure it passes on the
 * row's reason code. If no listener is set, or the download is still pending, running or paused,
 * nothing is reported.
 */
package com.torralio.morning.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.ParcelFileDescriptor
import com.torralio.morning.downloader.listener.DownloadFinishedListener
import java.io.FileInputStream

class DownloadCompleteBroadcast : BroadcastReceiver() {

    /**
     * Only one listener is held; each call to the setter replaces the previous one.
     */
    private var mDownloadFinishedListener: DownloadFinishedListener? = null

    fun setOnDownloadFinishedListener(downloadFinishedListener: DownloadFinishedListener?) {
        mDownloadFinishedListener = downloadFinishedListener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Broadcasts with any other action, or with no extras, are ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action && null != intent.extras) {
            val query = DownloadManager.Query()
            // Falls back to -1 when the id extra is missing, and that value is still used as the
            // query filter.
            val downloadId = intent.extras!!.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            query.setFilterById(downloadId)
            val c = downloadManager.query(query)
            if (c != null) {
                if (c.moveToFirst()) {
                    val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (DownloadManager.STATUS_SUCCESSFUL == status && null != mDownloadFinishedListener) {
                        // The "uri" column holds the download's source URI, which is the key the
                        // listener receives.
                        val urlString = c.getString(c.getColumnIndex("uri"))
                        var pfd: ParcelFileDescriptor? = null
                        try {
                            val uri = downloadManager.getUriForDownloadedFile(downloadId)
                            // On success the descriptor stays open, because the stream passed to
                            // the listener reads from it.
                            pfd = context.contentResolver.openFileDescriptor(uri, READ_ONLY)
                            val fileStream = FileInputStream(pfd!!.fileDescriptor)
                            mDownloadFinishedListener!!.onDownloadSucceed(urlString, fileStream)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                pfd?.close()
                            } catch (ignored: Exception) {
                            }
                            mDownloadFinishedListener?.onDownloadFailed(urlString, DownloadManager.ERROR_FILE_ERROR)
                        }

                    } else if (DownloadManager.STATUS_FAILED == status && null != mDownloadFinishedListener) {
                        val urlString = c.getString(c.getColumnIndex("uri"))
                        val reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON))
                        mDownloadFinishedListener!!.onDownloadFailed(urlString, reason)
                    }
                }
                // The cursor is closed whether or not a matching row was found.
                c.close()
            }
        }
    }

    companion object {

        private val TAG = DownloadCompleteBroadcast::class.java.simpleName
        private const val READ_ONLY = "r"
    }
}
