package com.torralio.android.billing.inventory;

import com.torralio.android.billing.inventory.model.SkuDetails;

/**
 * Told by the inventory retriever the store's details of one product.
 */
public interface BillingSkuInfoListener {

    void onProductInfoAvailable(SkuDetails skuDetails);

    void onInformationFetchFailed(String message);
}
