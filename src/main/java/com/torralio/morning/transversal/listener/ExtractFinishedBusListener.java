package com.torralio.morning.transversal.listener;

import com.torralio.android.downloader.listener.ExtractFinishedListener;
import com.torralio.morning.transversal.tools.bus.ExtractErrorEvent;
import com.torralio.morning.transversal.tools.bus.ExtractSuccessEvent;
import com.squareup.otto.Bus;

/**
 * Listener that sends extraction success or error events on the bus.
 */
public class ExtractFinishedBusListener implements ExtractFinishedListener {

    /**
     * The EventBus to send success or error evenements on.
     */
    private final Bus mBus;

    /**
     * ExtractFinishedBusListener constructor.
     *
     * @param bus the EventBus to send events on.
     */
    public ExtractFinishedBusListener(final Bus bus) {
        mBus = bus;
    }

    @Override
    public void onExtractSuccess(final String downloadUrl) {
        // The download URL is dropped. Success and error events carry no payload, so subscribers
        // cannot tell which download finished.
        mBus.post(new ExtractSuccessEvent());
    }

    @Override
    public void onExtractError(final String downloadUrl) {
        mBus.post(new ExtractErrorEvent());
    }
}
