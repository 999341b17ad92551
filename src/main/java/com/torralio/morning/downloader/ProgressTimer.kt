/*
 * Polls the download manager on a timer and reports each running download's percent complete to
 * the listener registered for its Uri, on the main thread. Each run drops listeners whose
 * downloads no longer show as pending or running. Once nothing is pending or running, it cancels
 * the task and clears all listeners.
 */
package com.torralio.morning.downloader

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.torralio.morning.downloader.listener.DownloadProgressListener
import java.util.TimerTask

class ProgressTimer(private val mDownloadManager: DownloadManagerCompat) : TimerTask() {

    /**
     * Listeners keyed by download Uri; a cursor row matches only when Uri.parse of its COLUMN_URI
     * equals the key given to addCallback.
     */
    private val mCallbackMap = HashMap<Uri?, DownloadProgressListener?>()

    private fun removeAllInactiveCallbacks(inactiveUriList: List<Uri?>) {
        for (uri in inactiveUriList) {
            mCallbackMap.remove(uri)
        }
    }

    fun addCallback(uri: Uri?, progressCallback: DownloadProgressListener?) {
        mCallbackMap[uri] = progressCallback
    }

    fun hasCallback(): Boolean {
        return mCallbackMap.isNotEmpty()
    }

    fun postResult(progressCallback: DownloadProgressListener, url: String, dl_progress: Int) {
        // run executes on the timer's thread, so each result is posted to the main looper before
        // it reaches the listener.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(PostProgressRunnable(progressCallback, url, dl_progress))
    }

    override fun run() {
        val query = DownloadManager.Query()
        // Only pending and running downloads
        query.setFilterByStatus(DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING)
        val cursor = mDownloadManager.query(query) ?: return
        if (cursor.count <= 0) {
            // A cancelled TimerTask cannot be rescheduled, so later downloads need a new
            // ProgressTimer.
            cancel()
            mCallbackMap.clear()
        } else {
            // Starts as every registered Uri; each row seen is removed, so what remains are
            // listeners for downloads that left the pending or running state.
            val inactiveUris = ArrayList<Uri?>().apply {
                addAll(mCallbackMap.keys)
            }
            while (cursor.moveToNext()) {
                val url = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))
                val uri = Uri.parse(url)
                inactiveUris.remove(uri)
                val status =
                    cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_RUNNING) {
                    val callback = mCallbackMap[uri]
                    if (callback != null) {
                        updateRunningDownload(cursor, url, callback)
                    }
                }
            }
            removeAllInactiveCallbacks(inactiveUris)
        }
        cursor.close()
    }

    fun updateRunningDownload(
        cursor: Cursor, url: String,
        progressCallback: DownloadProgressListener
    ) {
        val total_size =
            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        // An unknown (-1) or zero total size gives no percentage, so nothing is posted.
        if (total_size == -1 || total_size == 0) {
            return
        }
        val bytes_so_far =
            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
        // Widened to Long so bytes*100 cannot overflow Int for files over about 21 MB; e.g. 512 of
        // 2048 bytes gives 51200/2048 = 25.
        val dl_progress =
            (bytes_so_far.toLong() * 100 / total_size).toInt()
        postResult(progressCallback, url, dl_progress)
    }

    class PostProgressRunnable(
        private val mProgressCallback: DownloadProgressListener,
        private val mUrl: String,
        private val mProgress: Int
    ) :
        Runnable {
        override fun run() {
            mProgressCallback.onProgress(mUrl, mProgress)
        }

    }

    companion object {
        private const val TAG = "ProgressTimer"
    }

}
