/*
 * Fetches the device's advertising id off the calling thread and reports it to a listener. run
 * reads the id through the client wrapper and tracks an "advertising_id" analytics event whenever
 * info comes back. It then calls at most one of onFail or onReceive, and calls neither when the
 * listener has already been collected. The listener is held weakly, so a pending fetch does not
 * keep it alive.
 */
package com.torralio.morning.transversal.manager.analytics.advertising_id;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.torralio.android.analytics.Analytics;
import com.torralio.android.analytics.StringProperties;
import com.torralio.android.analytics.events.Track;

import java.io.IOException;
import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * AdvertisingIdAsyncFetch
 */
class AdvertisingIdAsyncFetch implements Runnable {

    /**
     * Weak, so a listener that is gone before the thread runs is dropped rather than retained.
     */
    private final WeakReference<AdvertisingIdFetchListener> mListener;
    private final AdvertisingIdClientWrapper mClientWrapper;
    private final Analytics mAnalytics;

    public AdvertisingIdAsyncFetch(AdvertisingIdClientWrapper wrapper, AdvertisingIdFetchListener listener, Analytics analytics) {
        mListener = new WeakReference<>(listener);
        mClientWrapper = wrapper;
        mAnalytics = analytics;
    }

    @Override
    public void run() {

        // Read once into a local so the listener cannot be cleared between the null check and the
        // callbacks.
        AdvertisingIdFetchListener listener = mListener.get();
        if (listener == null) {
            Timber.d(new RuntimeException("Listener is null"));
            return;
        }

        AdvertisingIdClient.Info advertisingInfo;
        try {
            advertisingInfo = mClientWrapper.getAdvertisingIdInfo();
            // The event is tracked with whatever getId returns, even null; a null id is rejected
            // only after this block.
            if (advertisingInfo != null) {
                mAnalytics.track(new Track("advertising_id",
                        new StringProperties(advertisingInfo.getId())));
            }
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException
                | IOException exception) {
            // Each of the three checked failures reaches onFail with the original exception, and
            // no event is tracked.
            listener.onFail(exception);
            return;
        }

        if (advertisingInfo == null) {
            listener.onFail(new RuntimeException("Advertising info is null"));
            return;
        }

        String advertisingId = advertisingInfo.getId();
        if (advertisingId == null) {
            listener.onFail(new RuntimeException("Advertising id is null"));
            return;
        }

        Timber.i("Advertising id fetched: %s", advertisingId);
        listener.onReceive(advertisingId);
    }

}
