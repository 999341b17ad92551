/*
 * Downloads files with OkHttp instead of the system DownloadManager, writes each response body
 * into a cache file and reports the result to the listener given at construction. enqueue returns
 * a unique millisecond-based number that both identifies the download and names its cache file, so
 * remove can delete the file from the id alone. query returns null, so ProgressTimer polling finds
 * nothing for these downloads. Failures are posted to the main thread through onDownloadFailed,
 * while success is reported directly from OkHttp's callback thread.
 */
package com.torralio.android.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.torralio.android.common.ssl.SSLTrustManager;
import com.torralio.android.common.ssl.TLSSocketFactory;
import com.torralio.android.downloader.listener.DownloadFinishedListener;
import com.torralio.android.downloader.model.DownloadRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManagerPreLollipop implements DownloadManagerCompat {

    /**
     * Last number handed out, static so numbers stay unique across all instances in the process.
     */
    private static final AtomicLong sLastFileName = new AtomicLong();

    private Context mContext;
    private DownloadFinishedListener mListener;
    private OkHttpClient mOkHttpClient;

    public DownloadManagerPreLollipop(Context context, DownloadFinishedListener listener) {
        mOkHttpClient = initOkHttpClient();
        mContext = context;
        mListener = listener;
    }

    /**
     * On API 19 and below, builds a client whose SSL sockets come from TLSSocketFactory and are
     * checked with SSLTrustManager's X509 trust manager. On newer levels, or if TLS setup throws,
     * it returns null.
     */
    private OkHttpClient initOkHttpClient() {
        OkHttpClient client = null;

        // on old API levels, wrap the socket factory with TLSSocketFactory
        if (Build.VERSION.SDK_INT <= 19) {

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers, trust managers and random source select the provider
                // defaults.
                sslContext.init(null, null, null);

                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                if (Build.VERSION.SDK_INT <= 19) {
                    sslSocketFactory = new TLSSocketFactory(sslContext.getSocketFactory());
                }

                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                okHttpClientBuilder.sslSocketFactory(sslSocketFactory, SSLTrustManager.INSTANCE.provideX509TrustManager());
                client = okHttpClientBuilder.build();

            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return client;
    }


    @Override
    public Cursor query(DownloadManager.Query query) {
        // nothing to do
        return null;
    }

    @Override
    public long enqueue(DownloadRequest downloadRequest) {

        // Only the URL is taken from the request; title, headers, network and notification
        // settings are not applied on this path.
        final Request request = new Request.Builder()
                .url(downloadRequest.getUrl())
                .build();

        // Millisecond timestamp, moved past the last one handed out so each request gets its
        // own file.
        final long temporaryFileName = nextTemporaryFileName();

        // The call runs asynchronously and its callbacks arrive on an OkHttp worker thread, so
        // enqueue returns the id at once.
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {

                // -1 marks a network or I/O failure, keeping it apart from HTTP status codes.
                onDownloadFailed(downloadRequest.getUrl(), -1);
            }

            @Override
            public void onResponse(Call call, final Response response) {

                if (!response.isSuccessful()) {

                    // Closing the body releases the connection before the HTTP status code is
                    // reported as the error, e.g. 404.
                    response.body().close();
                    onDownloadFailed(downloadRequest.getUrl(), response.code());
                    return;
                }

                try {
                    File file = new File(getTemporaryFileCompat(temporaryFileName));
                    // createNewFile returns false when the name already exists; that case is
                    // reported as -2 and the existing file is left untouched.
                    if (file.createNewFile()) {

                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // The whole body is read into memory before being written in one call.
                            fileOutputStream.write(response.body().bytes());
                        } catch (IOException writeError) {
                            // The partially written file is deleted before the error propagates to
                            // the outer catch, which reports -1.
                            file.delete();
                            throw writeError;
                        } finally {
                            fileOutputStream.close();
                        }

                        // The listener receives an open stream on the freshly written file and is
                        // responsible for closing it.
                        mListener.onDownloadSucceed(downloadRequest.getUrl(), new FileInputStream(file));
                    } else {
                        onDownloadFailed(downloadRequest.getUrl(), -2);
                    }
                } catch (Exception e) {
                    // errors are reported as a failed download
                    onDownloadFailed(downloadRequest.getUrl(), -1);
                }
            }
        });

        return temporaryFileName;
    }

    /**
     * Posts to the main looper so the listener's failure callback runs on the UI thread, whichever
     * thread detected the failure.
     */
    public void onDownloadFailed(final String url, final int errorCode) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                mListener.onDownloadFailed(url, errorCode);
            }
        });
    }

    @Override
    public int remove(long... ids) {

        // An empty array is rejected with the same exception as null.
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException("input param 'ids' can't be null");
        }

        boolean result = true;

        for (long id : ids) {
            File temporaryFile = new File(getTemporaryFileCompat(id));
            // &= keeps false once any delete fails, but every remaining file is still attempted.
            result &= temporaryFile.delete();
        }

        // Returns 1 only when every file was deleted; for example, ids {a, b} with b's file
        // already gone gives 0.
        return result ? 1 : 0;
    }

    private String getTemporaryFileCompat(long temporaryFileName) {
        return mContext.getCacheDir().getAbsolutePath() + temporaryFileName + ".zip";
    }

    /**
     * Returns the current time in ms, or last + 1 when that is not later, retrying whenever
     * another thread changed the value between the read and the compare-and-set. Two calls within
     * millisecond 1000 yield 1000, then 1001.
     */
    private static long nextTemporaryFileName() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = sLastFileName.get();
            long next = Math.max(now, last + 1);
            if (sLastFileName.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
