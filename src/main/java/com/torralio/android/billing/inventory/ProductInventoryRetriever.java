package com.torralio.android.billing.inventory;

/**
 * Results arrive only through the listeners passed in. After dispose, a request may end without
 * any listener being called, so callers should not rely on getting a callback.
 */
public interface ProductInventoryRetriever{

    /**
     * Query inventory information and subscription information.
     * This method should be called when the fetching of the inventory is explicitly wanted.
     *
     * @param queryInventoryListener listener to received fetched inventory or inventory failure.
     */
    void getUserInventory(BillingInventoryListener queryInventoryListener);

    /**
     * Get the information for this particular product.
     * This method should be called when the fetching of ce precise information about a product is needed
     * no matter if it has been bought
     *
     * @param skuId        product identifier.
     * @param skuInfoListener listener to received fetched sku information or failure.
     */
    void getProductInformation(final String skuId,
            BillingSkuInfoListener skuInfoListener);

    /**
     * Releases some resources. This method should be call when the molecule is no longer needed,
     * for example, in onDestroy method of an Activity.
     */
    void dispose();
}
