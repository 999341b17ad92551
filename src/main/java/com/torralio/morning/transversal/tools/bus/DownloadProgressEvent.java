/*
 * Event object that carries a URL and an integer progress value, both set only by the constructor
 * and read through getters.
 */
package com.torralio.morning.transversal.tools.bus;

public class DownloadProgressEvent {

    private String mUrl;

    private int mProgress;

    public DownloadProgressEvent(String url, int progress) {
        mUrl = url;
        mProgress = progress;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getProgress() {
        return mProgress;
    }
}
