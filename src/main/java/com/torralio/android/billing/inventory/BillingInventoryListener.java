package com.torralio.android.billing.inventory;

import com.torralio.android.billing.inventory.model.Inventory;

/**
 * Callbacks on successful retrieval of inventory. This should always be implemented and
 * provided to the {@link ProductInventoryRetriever}.
 */
public interface BillingInventoryListener {

    /**
     * Called on inventory available.
     *
     * @param inventory inventory contain all information about user's products and subscriptions.
     */
    void onInventoryAvailable(Inventory inventory);

    /**
     * Called on inventory fetching failed, message contains precise information.
     *
     * @param message message of the failure.
     */
    void onInventoryFailed(String message);
}
