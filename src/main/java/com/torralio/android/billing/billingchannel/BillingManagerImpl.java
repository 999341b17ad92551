/*
 * Runs purchases and restores against the Android in-app billing service through an IabHelper and
 * reports each outcome to the registered BillingPurchaseListener. Purchase flows share one finish
 * listener, which checks the result and the developer payload before reporting success. The
 * activity must forward onActivityResult to handleActivityResult to finish a purchase. Restores
 * query the inventory asynchronously. A flag set at each purchase call is read later when the
 * activity result is handled.
 */
package com.torralio.android.billing.billingchannel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.torralio.android.billing.billingchannel.model.IabResult;
import com.torralio.android.billing.billingchannel.model.Purchase;
import com.torralio.android.billing.inventory.model.Inventory;
import com.torralio.android.billing.transversal.IabHelper;

/**
 * This object is responsible of communicating with the android billing system to buy or restore subscriptions.
 * This object will, when doing a purchase, call your app to wait for user input.
 */
public class BillingManagerImpl implements BillingManager {

    private static final String TAG = BillingManagerImpl.class.getName();

    /**
     * Stays null until setBillingPurchaseListener is called; purchases still launch without it,
     * but purchase and restore results are then dropped.
     */
    protected BillingPurchaseListener mBillingListener;

    private final IabHelper mIabHelper;

    private IabHelper.OnIabPurchaseFinishedListener mOnIabPurchaseFinishedListener = new OnPurchaseFinishedListener();

    /**
     * Overwritten by every purchase call, so handleActivityResult only sees the value from the
     * latest one.
     */
    private boolean mTestingWithStaticResponse = false;

    public BillingManagerImpl(IabHelper iabHelper) {
        this.mIabHelper = iabHelper;
    }

    @Override
    public void setBillingPurchaseListener(BillingPurchaseListener listener) {
        this.mBillingListener = listener;
    }

    @Override
    public void purchaseSubscription(final Activity activity, String sku, String productType, final int requestCode) {

        if (mBillingListener == null) {
            Log.w(TAG, "You should register a BillingPurchaseListener to get notified when purchase is done");
        }

        // Checks the product type, not the SKU: with productType "android.test.purchased" the flag
        // becomes true and the plain purchase flow replaces the subscription flow.
        mTestingWithStaticResponse = StaticTestingProductsHelper.isReservedForTesting(productType);

        if (mTestingWithStaticResponse) {
            mIabHelper.launchPurchaseFlow(activity, sku, requestCode, mOnIabPurchaseFinishedListener, productType);
        } else {
            mIabHelper.launchSubscriptionPurchaseFlow(activity, sku, requestCode, mOnIabPurchaseFinishedListener,
                    productType);
        }
    }

    @Override
    public void purchaseConsumable(final Activity activity, String sku, String productType, final int requestCode) {

        if (mBillingListener == null) {
            Log.w(TAG, "You should register a BillingPurchaseListener to get notified when purchase is done");
        }

        mTestingWithStaticResponse = StaticTestingProductsHelper.isReservedForTesting(productType);

        mIabHelper.launchPurchaseFlow(activity, sku, requestCode, mOnIabPurchaseFinishedListener,
                productType);

    }

    @Override
    public void restorePurchase(final String productType) {
        mIabHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

                if (mBillingListener == null) {
                    return;
                }

                // Looks the purchase up by the same product type string that was passed to
                // restorePurchase.
                Purchase purchase = inventory.getPurchase(productType);

                // Checks run in this order and only the first one that fails is reported, so a
                // missing purchase gets the fixed not-found message even when the query also
                // failed.
                if (purchase == null) {
                    mBillingListener.onPurchaseFailed("Nous ne trouvons pas votre abonnement");
                } else if (result.isFailure()) {
                    mBillingListener.onPurchaseFailed(result.getMessage());
                } else if (!verifyDeveloperPayload(purchase)) {
                    mBillingListener.onPurchaseFailed("Echec de vérification de votre abonnement par Google");
                } else if (purchase.getPurchaseState() != 0) {
                    // 0 is the "purchased" state
                    mBillingListener.onPurchaseFailed("Votre abonnement n'est pas actif");
                } else {
                    mBillingListener.onPurchaseSucceed(purchase);
                }

            }
        });
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the negated flag, so a normal purchase gives IabHelper true as its last argument
        // and a reserved test product gives it false.
        return mIabHelper.handleActivityResult(requestCode, resultCode, data, !mTestingWithStaticResponse);
    }

    /**
     * Only checks that the payload is non-empty; any non-empty payload passes.
     */
    @Override
    public boolean verifyDeveloperPayload(Purchase purchase) {
        // VERIFICATION OF DEVELOPER PAYLOAD in order to verify the purchase is a legit one (coming from us)
        if (purchase.getDeveloperPayload().isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Shared by all purchase flows. A failed result reports IabHelper's message, an empty payload
     * reports a fixed message, and anything else counts as success. Unlike restores, the purchase
     * state isn't checked here.
     */
    private class OnPurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {


            if (mBillingListener != null) {
                if (result.isFailure()) {
                    mBillingListener.onPurchaseFailed(result.getMessage());
                } else if (!verifyDeveloperPayload(purchase)) {
                    mBillingListener.onPurchaseFailed("Le produit acheté ne provient pas d'une source fiable.");
                } else {
                    mBillingListener.onPurchaseSucceed(purchase);
                }
            }
        }
    }

}
