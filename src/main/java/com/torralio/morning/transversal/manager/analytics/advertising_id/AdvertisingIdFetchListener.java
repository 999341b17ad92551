/*
 * Callback pair through which an advertising-id fetch reports either a failure or the fetched,
 * non-null id.
 */
package com.torralio.morning.transversal.manager.analytics.advertising_id;

/**
 * AdvertisingIdFetchListener
 */
public interface AdvertisingIdFetchListener {

    void onFail(Exception exception);

    void onReceive(String advertisingId);

}
