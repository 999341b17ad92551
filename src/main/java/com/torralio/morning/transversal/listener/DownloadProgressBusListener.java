package com.torralio.morning.transversal.listener;

import com.torralio.android.downloader.listener.DownloadProgressListener;
import com.torralio.morning.transversal.tools.bus.DownloadProgressEvent;
import com.squareup.otto.Bus;

/**
 * Listener that sends download progress events on the bus.
 */
public class DownloadProgressBusListener implements DownloadProgressListener {

    /**
     * The EventBus to send progress evenements on.
     */
    private final Bus mBus;

    /**
     * DownloadProgressBusListener constructor.
     *
     * @param bus the EventBus to send events on.
     */
    public DownloadProgressBusListener(final Bus bus) {
        mBus = bus;
    }

    @Override
    public void onProgress(final String downloadUrl, final int progress) {
        // Each progress callback becomes one event carrying the URL, so subscribers can tell
        // concurrent downloads apart.
        mBus.post(new DownloadProgressEvent(downloadUrl, progress));
    }
}
