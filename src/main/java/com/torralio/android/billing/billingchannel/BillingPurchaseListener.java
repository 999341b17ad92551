package com.torralio.android.billing.billingchannel;

import com.torralio.android.billing.billingchannel.model.Purchase;

/**
 * Told by the billing manager how a purchase or a restore ended.
 */
public interface BillingPurchaseListener {

    void onPurchaseSucceed(Purchase purchase);

    void onPurchaseFailed(String message);
}
