// Stand-in for the in-app billing v3 helper (IabHelper) that the classic app kept in its own package; no
// registry serves it. It binds to no store: this machine has no Play Store, so the setup fails (billing
// unavailable), every query and purchase answers the same failure, and the user stays unpaid.
package com.torralio.android.billing.transversal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torralio.android.billing.billingchannel.model.IabResult;
import com.torralio.android.billing.billingchannel.model.Purchase;
import com.torralio.android.billing.inventory.model.Inventory;
import com.torralio.android.billing.inventory.model.SkuDetails;

public class IabHelper {

    /** The v3 response code of a device without the billing service. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final String TAG = "IabHelper";

    private static final IabResult UNAVAILABLE = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
            "Billing service unavailable on device.");

    private boolean mDebugLog;
    private boolean mDisposed;
    private String mBase64PublicKey;

    public IabHelper(Context context) {
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void setBase64PublicKey(String base64PublicKey) {
        mBase64PublicKey = base64PublicKey;
    }

    /** Setup is never done: there is no billing service to bind to. */
    public boolean isSetupDone() {
        return false;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        log("Starting in-app billing setup: no billing service on this device.");
        if (listener != null) listener.onIabSetupFinished(UNAVAILABLE);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String extraData) {
        log("Purchase of " + sku + " refused: billing unavailable.");
        if (listener != null) listener.onIabPurchaseFinished(UNAVAILABLE, null);
    }

    public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        launchPurchaseFlow(act, sku, requestCode, listener, extraData);
    }

    /** No purchase flow was ever started, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, boolean verifySignature) {
        return false;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        if (listener != null) listener.onQueryInventoryFinished(UNAVAILABLE, new Inventory());
    }

    public void querySkuDetailAsync(String sku, QuerySkuDetailFinishedListener listener) {
        if (listener != null) listener.onSkuDetailFetched(UNAVAILABLE, null);
    }

    public void dispose() {
        mDisposed = true;
    }

    private void log(String message) {
        if (mDebugLog) Log.d(TAG, message);
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface QuerySkuDetailFinishedListener {
        void onSkuDetailFetched(IabResult result, SkuDetails skuDetails);
    }
}
