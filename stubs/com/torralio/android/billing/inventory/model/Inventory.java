// Stand-in for the in-app billing v3 helper's inventory: the purchases the store reported, by product id.
// No store is bound on this machine (see IabHelper), so it stays empty.
package com.torralio.android.billing.inventory.model;

import com.torralio.android.billing.billingchannel.model.Purchase;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }
}
