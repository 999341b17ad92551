/*
 * Exposes the static advertising-id lookup as an instance method on an injected singleton that
 * holds the context, passing all three checked exceptions through to the caller.
 */
package com.torralio.morning.transversal.manager.analytics.advertising_id;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * AdvertisingIdClientWrapper.
 */
@Singleton
public class AdvertisingIdClientWrapper {

    private Context mContext;

    @Inject
    public AdvertisingIdClientWrapper(Context context) {
        mContext = context;
    }

    public AdvertisingIdClient.Info getAdvertisingIdInfo() throws GooglePlayServicesNotAvailableException,
            IOException, GooglePlayServicesRepairableException {
        // Blocking Play Services call; AdvertisingIdAsyncFetch invokes it on its own worker thread
        // rather than the caller's.
        return AdvertisingIdClient.getAdvertisingIdInfo(mContext);
    }

}
