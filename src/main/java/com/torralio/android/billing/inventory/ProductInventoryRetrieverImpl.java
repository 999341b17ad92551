/*
 * Forwards inventory and single-product queries to a shared IabHelper and hands each asynchronous
 * reply to the caller's listener. Every reply callback reads the mIabHelper field again when it
 * runs, so calling dispose() between request and reply drops the result without calling any
 * listener. dispose() both releases the helper and clears the field, and that cleared field is the
 * only disposed flag.
 */
package com.torralio.android.billing.inventory;

import android.util.Log;

import com.torralio.android.billing.billingchannel.model.IabResult;
import com.torralio.android.billing.inventory.model.Inventory;
import com.torralio.android.billing.inventory.model.SkuDetails;
import com.torralio.android.billing.transversal.IabHelper;

/**
 * Implementation of the product information retriever.
 */
public class ProductInventoryRetrieverImpl
        implements ProductInventoryRetriever{

    private static final String TAG = ProductInventoryRetrieverImpl.class.getSimpleName();

    /**
     * IAB helper, set to null once disposed.
     */
    private IabHelper mIabHelper;

    /**
     * Constructor
     *
     * @param iabHelper iab helper.
     */
    public ProductInventoryRetrieverImpl(IabHelper iabHelper) {
        // The helper is stored, not copied; dispose() here calls dispose() on that same instance,
        // so any other holder of it loses it as well.
        mIabHelper = iabHelper;
    }

    @Override
    public void getUserInventory(BillingInventoryListener inventoryListener) {
        // Passes false as includeSkuFetch, so the inventory query is made without the SKU-detail
        // fetch flag.
        getInventory(inventoryListener, false);
    }

    @Override
    public void getProductInformation(final String skuId, final BillingSkuInfoListener skuInfoListener) {
        // Unlike getInventory, mIabHelper is used here without a null check.
        mIabHelper.querySkuDetailAsync(skuId,
                new IabHelper.QuerySkuDetailFinishedListener() {
                    @Override
                    public void onSkuDetailFetched(IabResult result, SkuDetails skuDetails) {
                        Log.d(TAG, "Query billing inventory finished.");
                        // The field is checked when the reply arrives, not when the request was
                        // made, so a dispose() in between silences the reply.
                        if (mIabHelper == null) {
                            Log.w(TAG, "Helper was disposed, no listener will be called");
                        }
                        // Is it a failure?
                        else if (result.isFailure()) {
                            // handle error here
                            skuInfoListener.onInformationFetchFailed(result.getMessage());
                        } else {
                            Log.d(TAG, "Query inventory was successful.");
                            skuInfoListener.onProductInfoAvailable(skuDetails);
                        }
                    }
                });
    }

    @Override
    public void dispose() {
        Log.d(TAG, "Destroying helper.");
        // The null check means a second dispose() does nothing.
        if (mIabHelper != null) {
            mIabHelper.dispose();
            // Clearing the field is what lets the pending callbacks and getInventory tell that the
            // helper is gone.
            mIabHelper = null;
        }
    }

    private void getInventory(final BillingInventoryListener inventoryListener, final boolean includeSkuFetch) {
        if (mIabHelper == null) {
            // No listener callback happens on this path, so a caller waiting for success or
            // failure gets neither.
            Log.w(TAG, "Helper was disposed, no inventory will be retrieve");
        } else {
            mIabHelper.queryInventoryAsync(includeSkuFetch,
                    new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result,
                                Inventory inventory) {
                            Log.d(TAG, "Query billing inventory finished.");
                            // Same reply-time disposal check as in getProductInformation; a
                            // disposed helper drops both success and failure.
                            if (mIabHelper == null) {
                                Log.w(TAG, "Helper was disposed, no listener will be called");
                            }
                            // Is it a failure?
                            else if (result.isFailure()) {
                                // handle error here
                                inventoryListener.onInventoryFailed(result.getMessage());
                            } else {
                                Log.d(TAG, "Query inventory was successful.");
                                inventoryListener.onInventoryAvailable(inventory);
                            }
                        }
                    });
        }
    }
}
