/*
 * Adapts the platform DownloadManager to DownloadManagerCompat. query and remove pass straight
 * through, while enqueue first converts a DownloadRequest into a DownloadManager.Request. The
 * system service is fetched once at construction and shared by all calls.
 */
package com.torralio.android.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.torralio.android.downloader.model.DownloadRequest;

import java.util.Map;

public class DownloadManagerPostLollipop implements DownloadManagerCompat {

    final DownloadManager downloadManager;

    public DownloadManagerPostLollipop(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public Cursor query(DownloadManager.Query query) {
        return downloadManager.query(query);
    }

    @Override
    public long enqueue(DownloadRequest downloadRequest) {

        DownloadManager.Request request = buildRequest(downloadRequest);
        return downloadManager.enqueue(request);
    }

    @Override
    public int remove(long... ids) {
        return downloadManager.remove(ids);
    }

    /**
     * Copies title, description and headers only when they are set, so unset fields keep the
     * platform defaults. Network types, roaming and notification visibility are always copied from
     * the request.
     */
    private DownloadManager.Request buildRequest(DownloadRequest downloadRequest) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadRequest.getUrl()));
        if (downloadRequest.getTitle() != null) {
            request.setTitle(downloadRequest.getTitle());
        }

        if (downloadRequest.getDescription() != null) {
            request.setDescription(downloadRequest.getDescription());
        }

        if (downloadRequest.getRequestHeaders() != null) {
            for (Map.Entry<String, String> entry : downloadRequest.getRequestHeaders().entrySet()) {
                // Each map entry becomes one HTTP header on the system request.
                request.addRequestHeader(entry.getKey(), entry.getValue());
            }
        }

        request.setAllowedNetworkTypes(downloadRequest.getAllowedNetworkTypes());
        request.setAllowedOverRoaming(downloadRequest.isAllowedOverRoaming());
        request.setNotificationVisibility(downloadRequest.getNotificationVisibility());

        return request;
    }
}
