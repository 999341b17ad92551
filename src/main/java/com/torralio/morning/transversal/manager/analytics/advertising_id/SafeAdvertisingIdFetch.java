/*
 * Starts a new thread for each execute call, running one AdvertisingIdAsyncFetch with the injected
 * wrapper and analytics. The caller returns at once, and the listener's callbacks arrive later on
 * that worker thread.
 */
package com.torralio.morning.transversal.manager.analytics.advertising_id;

import com.torralio.android.analytics.Analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * SafeAdvertisingIdFetch
 */
@Singleton
public class SafeAdvertisingIdFetch {

    private AdvertisingIdClientWrapper mClientWrapper;
    private Analytics mAnalytics;

    @Inject
    public SafeAdvertisingIdFetch(AdvertisingIdClientWrapper wrapper, Analytics analytics) {
        mClientWrapper = wrapper;
        mAnalytics = analytics;
    }

    public void execute(AdvertisingIdFetchListener listener) {
        // No pooling or cancellation: two calls start two threads and two independent lookups.
        Thread asyncFetch = new Thread(
                new AdvertisingIdAsyncFetch(mClientWrapper, listener, mAnalytics));
        asyncFetch.start();
    }

}
