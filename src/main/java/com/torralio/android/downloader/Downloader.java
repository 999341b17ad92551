/*
 * Entry point that picks a download backend by API level, starts downloads, and routes finished,
 * failed and progress events to the per-URL listeners stored in mDownloadList. Each download
 * registers the completion receiver, creates a ProgressTimer keyed by the request URI and
 * schedules it. This makes the URL string the key shared by enqueue, the broadcast and the
 * progress callbacks. unregister stops the timer and releases the receiver, and events for URLs
 * missing from the map are dropped.
 */
package com.torralio.android.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.torralio.android.downloader.listener.DownloadFinishedListener;
import com.torralio.android.downloader.listener.DownloadProgressListener;
import com.torralio.android.downloader.model.DownloadParams;
import com.torralio.android.downloader.model.DownloadRequest;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Create a Downloader object
 * Entry point for the downloader library
 */
public class Downloader implements DownloadFinishedListener, DownloadProgressListener {

    /* package */ final static String TAG = Downloader.class.getSimpleName();

    /**
     * Polling period in milliseconds for ProgressTimer; the first poll runs immediately because
     * the initial delay is 0.
     */
    public static final int TIME_BEFORE_START_LISTENING = 500;

    protected final Context mContext;

    protected final DownloadCompleteBroadcast mDownloadCompleteBroadcast;
    protected final DownloadManagerCompat mDownloadManager;
    /**
     * Maps request URL to its id and listeners; a second download of the same URL replaces the
     * earlier entry.
     */
    protected HashMap<String, DownloadParams> mDownloadList;
    protected Timer mTimer;
    protected ProgressTimer mTask;

    protected boolean mReceiverRegistered;

    public Downloader(Context context) {

        mContext = context;

        // KitKat and below use the OkHttp-based manager, which reports completion directly to this
        // object. Newer levels use the system DownloadManager, whose completion arrives through
        // mDownloadCompleteBroadcast.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            mDownloadManager = new DownloadManagerPreLollipop(context, this);
        } else {
            mDownloadManager = new DownloadManagerPostLollipop(context);
        }

        mDownloadList = new HashMap<>();

        mDownloadCompleteBroadcast = new DownloadCompleteBroadcast();
        mDownloadCompleteBroadcast.setOnDownloadFinishedListener(this);
    }

    /**
     * Download file
     *
     * @param downloadRequest The application's view of a download operation.
     * @param listener        A listener to retrieve success and failed event
     * @param progressListener A listener to retrieve progress event
     */
    public void download(DownloadRequest downloadRequest, DownloadFinishedListener listener, DownloadProgressListener progressListener) {

        // The id returned by the manager is stored so removeDownloadedFile can later pass it to
        // remove.
        long id = download(downloadRequest);
        DownloadParams downloadParams = new DownloadParams(id, listener, progressListener);

        mDownloadList.put(downloadRequest.getUrl(), downloadParams);
    }

    /**
     * stop the progress timer and unregister the receiver
     */
    public void unregister() {
        // stop the progress timer
        if (mTimer != null) {
            mTimer.cancel();
            // purge drops the cancelled tasks from the timer's queue.
            mTimer.purge();
            mTimer = null;
        }

        // unregister DownloadCompleteBroadcast
        if (mReceiverRegistered) {
            try {
                mContext.unregisterReceiver(mDownloadCompleteBroadcast);
            } catch (IllegalArgumentException e) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is only logged, and the flag is reset in finally either way.
                Log.w(TAG, "downloadCompleteBroadcast is not registered", e);
            } finally {
                mReceiverRegistered = false;
            }
        }
    }

    public boolean removeDownloadedFile(String url) {
        DownloadParams downloadParams = mDownloadList.remove(url);
        // The map entry is removed even when deleting the file fails; the result is true only when
        // the manager reports 1.
        return downloadParams != null && mDownloadManager.remove(downloadParams.getId()) == 1;
    }

    /**
     * @return urls of all requested downloads
     */
    public List<String> getDownloadingList() {

        return new ArrayList<>(mDownloadList.keySet());
    }

    protected long download(final DownloadRequest downloadRequest) {

        // Registered on every download call; mReceiverRegistered lets unregister know it must
        // release the receiver.
        mContext.registerReceiver(mDownloadCompleteBroadcast, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mReceiverRegistered = true;

        // A fresh ProgressTimer holding only this URI's callback is built for each download,
        // because a TimerTask can be scheduled only once. Tasks scheduled earlier keep running
        // until they cancel themselves.
        mTask = new ProgressTimer(mDownloadManager);
        mTask.addCallback(Uri.parse(downloadRequest.getUrl()), this);

        // start download with download manager
        long id = mDownloadManager.enqueue(downloadRequest);

        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(mTask, 0, TIME_BEFORE_START_LISTENING);

        return id;
    }

    @Override
    public void onDownloadSucceed(String url, FileInputStream inputStream) {

        // Looked up by URL, so only downloads started through download(request, listener,
        // progressListener) reach a caller's listener.
        DownloadParams downloadParams = mDownloadList.get(url);

        if (downloadParams != null && downloadParams.getDownloadFinishedListener() != null) {

            downloadParams.getDownloadFinishedListener().onDownloadSucceed(url, inputStream);
        }
    }

    @Override
    public void onDownloadFailed(String url, int error) {

        DownloadParams downloadParams = mDownloadList.get(url);

        if (downloadParams != null && downloadParams.getDownloadFinishedListener() != null) {

            downloadParams.getDownloadFinishedListener().onDownloadFailed(url, error);
        }
    }

    @Override
    public void onProgress(String url, int progress) {

        DownloadParams downloadParams = mDownloadList.get(url);

        if (downloadParams != null && downloadParams.getDownloadProgressListener() != null) {

            downloadParams.getDownloadProgressListener().onProgress(url, progress);
        }
    }

}
