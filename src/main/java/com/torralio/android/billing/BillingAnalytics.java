/*
 * Declares five no-argument callbacks, one for each billing screen or step event.
 */
package com.torralio.android.billing;

public interface BillingAnalytics {

    void onBlockingScreen();

    void onPremiumPairing();

    void onSilentPairing();

    void onPostBillingSubscription();

    void onPostBillingAuthentication();

}
