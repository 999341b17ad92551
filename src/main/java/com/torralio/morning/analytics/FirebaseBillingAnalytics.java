/*
 * Reports billing-flow milestones to analytics. Each BillingAnalytics callback logs one fixed
 * event name with an empty parameter bundle through the injected wrapper. No other state is kept,
 * so the callbacks can come in any order and can repeat.
 */
package com.torralio.morning.analytics;

import android.os.Bundle;

import com.torralio.android.billing.BillingAnalytics;
import com.torralio.morning.transversal.manager.analytics.FirebaseAnalyticsWrapper;

public class FirebaseBillingAnalytics implements BillingAnalytics {

    private final FirebaseAnalyticsWrapper mMobileAnalytics;

    /**
     * The wrapper is stored as given, and every callback calls it, so it has to be non-null.
     */
    public FirebaseBillingAnalytics(FirebaseAnalyticsWrapper mobileAnalytics) {
        mMobileAnalytics = mobileAnalytics;
    }

    @Override
    public void onPostBillingSubscription() {
        mMobileAnalytics.logEvent("billing_account_creation", new Bundle());
    }

    @Override
    public void onPostBillingAuthentication() {
        mMobileAnalytics.logEvent("billing_account_login", new Bundle());
    }

    @Override
    public void onBlockingScreen() {
        mMobileAnalytics.logEvent("billing_blocking_screen_shown", new Bundle());
    }

    @Override
    public void onSilentPairing() {
        mMobileAnalytics.logEvent("billing_silent_pairing", new Bundle());
    }

    @Override
    public void onPremiumPairing() {
        mMobileAnalytics.logEvent("billing_already_subscriber", new Bundle());
    }
}
