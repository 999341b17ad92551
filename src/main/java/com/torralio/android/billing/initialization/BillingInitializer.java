package com.torralio.android.billing.initialization;

/**
 * Interface setting and destroying the billing.
 */
public interface BillingInitializer{

    /**
     * Enable debug logging. Only for debug purpose.
     *
     * @param enable
     */
    void enableDebugLogging(boolean enable);

    /**
     * Setup the billing. This method should be called when the hosting UI activity starts.
     *
     * @param billingSetupListener Listener to received billing status.
     */
    void setupBilling(BillingSetupListener billingSetupListener);

    /**
     * Releases resources. This method should be called only when billing is no longer needed.
     */
    void dispose();
}
