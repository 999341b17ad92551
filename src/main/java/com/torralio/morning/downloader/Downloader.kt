/*
 * Starts downloads through DownloadManagerCompat, hears about completion through
 * DownloadCompleteBroadcast, and polls progress with a ProgressTimer run on a Timer. Completion
 * and progress callbacks are forwarded to the listeners stored in downloadList under the download
 * URL. download() itself adds nothing to downloadList, so a caller must store a DownloadParams
 * under the request URL for callbacks to reach anyone. unregister() stops the timer and the
 * receiver, and a later download() starts both again.
 */
package com.torralio.morning.downloader

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import com.torralio.morning.downloader.listener.DownloadFinishedListener
import com.torralio.morning.downloader.listener.DownloadProgressListener
import com.torralio.morning.downloader.model.DownloadParams
import com.torralio.morning.downloader.model.DownloadRequest
import java.io.FileInputStream
import java.util.Timer
import unnamed.gg5

open class Downloader(val mContext: Context) : DownloadFinishedListener, DownloadProgressListener {

    val downloadCompleteBroadcast = DownloadCompleteBroadcast()
    val downloadManager: DownloadManagerCompat = DownloadManagerPostLollipop(mContext)
    /**
     * Tracks registration so unregister() only calls unregisterReceiver after a registration.
     */
    var receiverRegistered: Boolean = false
    var timer: Timer? = null
    var task: ProgressTimer? = null
    /**
     * Keys are download URLs. Callbacks for a URL with no entry are silently dropped.
     */
    var downloadList: HashMap<String, DownloadParams> = HashMap()

    init {
        downloadCompleteBroadcast.setOnDownloadFinishedListener(this)
    }

    // Register the completion receiver and a progress callback, then enqueue the download request.
    fun download(request: DownloadRequest): Long {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) // an export flag is passed on Android 13 and above
            mContext.registerReceiver(downloadCompleteBroadcast, filter, Context.RECEIVER_EXPORTED)
        else
            mContext.registerReceiver(downloadCompleteBroadcast, filter)
        receiverRegistered = true

        // create a new ProgressTimer in case several downloads are asked simultaneously; all of them share one timer
        task = ProgressTimer(downloadManager)

        task!!.addCallback(Uri.parse(request.url), this)
        val downloadId = downloadManager.enqueue(request)
        // Check the download progression every TIME_BEFORE_START_LISTENING milliseconds
        if (timer == null) timer = Timer()
        // Starts polling immediately and repeats every 500 ms. A fresh task is made on every call
        // because a java.util.Timer refuses to schedule a task twice.
        timer!!.schedule(task, 0L, TIME_BEFORE_START_LISTENING.toLong())

        return downloadId
    }

    fun getDownloadingList(): List<String> {
        // Returns a snapshot copy, so later map changes don't affect the returned list.
        return ArrayList(downloadList.keys)
    }

    override fun onDownloadFailed(url: String, reason: Int) {
        downloadList[url]?.downloadFinishedListener?.onDownloadFailed(url, reason)
    }

    override fun onDownloadSucceed(url: String, fileInputStream: FileInputStream) {
        downloadList[url]?.downloadFinishedListener?.onDownloadSucceed(url, fileInputStream)
    }

    override fun onProgress(url: String, progress: Int) {
        downloadList[url]?.downloadProgressListener?.onProgress(url, progress)
    }

    fun removeDownloadedFile(url: String?): Boolean {
        val downloadParams = downloadList.remove(url)
        // True only when an entry existed and the manager removed exactly one download. The map
        // entry is dropped even if the platform removal fails.
        return downloadParams != null && downloadManager.remove(downloadParams.id) == 1
    }

    open fun unregister() {
        // cancel stops every scheduled task and purge clears them from the queue. Nulling the
        // field lets the next download() create a new Timer, since a cancelled one can't schedule
        // again.
        timer?.cancel()
        timer?.purge()
        timer = null
        if (receiverRegistered) {
            try {
                mContext.unregisterReceiver(downloadCompleteBroadcast)
            } catch (ex: IllegalArgumentException) {
                gg5.a.l(ex, "downloadCompleteBroadcast is not registered")
            } finally {
                // The flag is reset even when unregistering threw, so the next unregister() won't
                // try again.
                receiverRegistered = false
            }

        }
    }

    companion object {

        const val TIME_BEFORE_START_LISTENING = 500
    }
}
