package com.torralio.android.billing.billingchannel;

import android.app.Activity;
import android.content.Intent;

import com.torralio.android.billing.billingchannel.model.Purchase;

/**
 * This object is responsible of communicating with the android billing system to buy or restore subscriptions.
 * This object will, when doing a purchase, call your app to wait for user input.
 */
public interface BillingManager {

    /**
     * Set the Billing purchase listener to be notified when purchase is succesful, or has failed.
     *
     * @param listener purchase listener to inform of the purchase result
     */
    void setBillingPurchaseListener(BillingPurchaseListener listener);

    /**
     * Buy a subscription in app purchase
     *
     * @param activity    activity which is starting the purchase flow
     * @param sku         the sku of the subscription product
     * @param productType the product type associated to this purchase (used by google)
     * @param requestCode the request code on which to return the purchase
     */
    void purchaseSubscription(final Activity activity, String sku, String productType, int requestCode);

    /**
     * Purchase a consumable (such as a "pass" to an event)
     *
     * @param activity    activity starting the purchase flow
     * @param sku         id of the product on which google has been configured. (Same id must be present on google play console)
     * @param productType the product type associated to this purchase (used by google)
     * @param requestCode the request code on which to return the purchase, used in your activity.onActivityResult
     * @see Activity#onActivityResult(int, int, Intent)
     */
    void purchaseConsumable(Activity activity, String sku, String productType, int requestCode);

    /**
     * Restore a specific subscription's purchase.
     *
     * @param productType the product type of the subscription
     */
    void restorePurchase(String productType);

    /**
     * Call activity onActivityResult to get the purchase result
     *
     * @param requestCode the requestCode on which to return the purchase
     * @param resultCode  the code returning the result
     * @param data        the result data
     * @return true if the onActivityResult has been done, false otherwise
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Verify the origin of the purchase by using developer infos
     *
     * @param purchase the purchase to verify
     * @return true if the purchase is valid, false otherwise
     */
    boolean verifyDeveloperPayload(Purchase purchase);
}
