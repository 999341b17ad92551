/*
 * Records purchase events with the Apsalar SDK, but only after an advertising-id fetch succeeds.
 * tagPurchase and tagSuccessfulPurchase each hand a listener to the injected
 * SafeAdvertisingIdFetch. Its onReceive sends the event and its onFail logs the exception instead.
 * The remaining TagWrapper callbacks have empty bodies, so calling them records nothing. As a
 * @Singleton, one instance per component shares the same Context and fetcher across all callers.
 */
package com.torralio.morning.transversal.manager.analytics;

import android.content.Context;

import com.apsalar.sdk.Apsalar;
import com.torralio.morning.R;
import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.transversal.manager.analytics.advertising_id.AdvertisingIdFetchListener;
import com.torralio.morning.transversal.manager.analytics.advertising_id.SafeAdvertisingIdFetch;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ApsalarTagWrapper implements TagWrapper {

    /**
     * Used only to resolve the event-name string resources, and only at callback time, not at
     * construction.
     */
    private final Context mContext;

    private SafeAdvertisingIdFetch mSafeAdvertisingIdFetch;

    @Inject
    public ApsalarTagWrapper(final Context context,
            SafeAdvertisingIdFetch safeAdvertisingIdFetch) {
        mContext = context;
        mSafeAdvertisingIdFetch = safeAdvertisingIdFetch;
    }

    @Override
    public void tagSelectionStarted() {
        //TODO apsalar Track Registration
    }

    @Override
    public void tagSuccessfulPurchase(final String receipt) {
        // Sending from inside onReceive means no event is recorded when the fetch reports failure.
        // The supplied id is not passed to Apsalar here.
        mSafeAdvertisingIdFetch.execute(new AdvertisingIdFetchListener() {
            @Override
            public void onReceive(final String aaid) {
                Apsalar
                        .event(mContext.getString(R.string.successful_purchase_key));
            }

            @Override
            public void onFail(final Exception exception) {
                // Logged at info level through Timber, and nothing is retried, so a failed fetch
                // drops this event entirely.
                Timber.i(exception,
                        "Error fetching advertising id: appsalar session will not be started");
            }
        });
    }

    @Override
    public void tagPurchase(final String receipt) {
        mSafeAdvertisingIdFetch.execute(new AdvertisingIdFetchListener() {
            @Override
            public void onReceive(final String aaid) {
                // The receipt is captured by the anonymous listener, which is why the parameter is
                // final, and is sent as the event's extra argument.
                Apsalar.event(mContext.getString(R.string.purchase_key), receipt);
            }

            @Override
            public void onFail(final Exception exception) {
                Timber.i(exception,
                        "Error fetching advertising id: appsalar session will not be started");
            }
        });
    }

    @Override
    public void tagConvertedToPaidSubscriber() {
        //TODO Apsalar Track Connection
    }

    @Override
    public void tagSubscriptionCancelled() {
        //TODO Apsalar click track subscription canceled.
    }

    @Override
    public void tagSubscriptionIncentiveDisplayed(final SubscriptionIncentive incentive) {
        //TODO Apsalar Screen Tagging
    }
}
