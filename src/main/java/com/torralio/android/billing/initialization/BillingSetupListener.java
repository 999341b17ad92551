package com.torralio.android.billing.initialization;

/**
 * Told by the billing initializer whether the store's billing service is ready.
 */
public interface BillingSetupListener {

    void onSetupSucceed();

    void onBillingNotSupported();
}
