package com.torralio.morning.transversal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.listener.DisconnectionListener;
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.billingchannel.model.Purchase;
import com.torralio.android.billing.initialization.BillingInitializer;
import com.torralio.android.billing.initialization.BillingSetupListener;
import com.torralio.android.billing.inventory.BillingInventoryListener;
import com.torralio.android.billing.inventory.ProductInventoryRetriever;
import com.torralio.android.billing.inventory.model.Inventory;
import com.torralio.morning.R;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.PurchaseStateTagger;
import com.torralio.morning.transversal.ui.view.SubscriptionView;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class SubscriptionPresenterImpl implements SubscriptionPresenter {

    /**
     * Compared against Purchase.getPurchaseState(); a purchase in this state never counts as
     * valid.
     */
    public static final int STATUS_CANCELED = 1;

    public enum BillingSupport {
        NOT_SUPPORTED,
        SUPPORTED,
        UNKNOWN, // The initial Status, Billing Support always UNKNOWN when appli launch.
        WAITING // when there is a call on checkSubscription() from the presenter and if the service is being initiated there is a WAITING state in static field until the service is initiated
    }

    /**
     * Legacy SKUs are checked alongside the configured offer. A valid purchase of either one
     * grants premium.
     */
    private static final String OLD_SKU_SUBSCRIBING = "abo_mensuel_4.99";
    private static final String REALLY_OLD_SKU_SUBSCRIBING = "abo_mensuel_1.99";

    /**
     * Static fields for Billing support
     **/
    private static BillingSupport sBillingSupport = BillingSupport.UNKNOWN;

    /**
     * LeMonde Fields
     **/
    private final Context mContext;
    private final AccountController mAccountController;
    private final PreferencesManager mPreferencesManager;
    private final PurchaseStateTagger mPurchaseStateTagger;

    /**
     * Billing fields
     **/
    private final BillingManager mBillingManager;
    private ProductInventoryRetriever mProductInventoryRetriever;
    private BillingInitializer mBillingInitializer;
    private BillingOfferRetriever mBillingOfferRetriever;

    /**
     * View
     **/
    private SubscriptionView mSubscriptionView;

    /**
     * Subscription status
     **/
    private boolean mCheckCalled;

    private LogoutListener mDisconnectionCallback;

    /**
     * The state is static, so every presenter instance shares it for the whole process. Nothing
     * here sets it back to UNKNOWN, so billing setup is requested at most once.
     */
    public static BillingSupport getBillingSupport() {
        return sBillingSupport;
    }

    public SubscriptionPresenterImpl(Context context, AccountController accountController,
                                     BillingManager billingManager, PreferencesManager preferencesManager,
                                     PurchaseStateTagger purchaseStateTagger,
                                     ProductInventoryRetriever productInventoryRetriever,
                                     BillingInitializer billingInitializer,
                                     BillingOfferRetriever billingOfferRetriever) {

        mContext = context;
        mAccountController = accountController;
        mBillingManager = billingManager;
        mPreferencesManager = preferencesManager;
        mPurchaseStateTagger = purchaseStateTagger;
        mProductInventoryRetriever = productInventoryRetriever;
        mBillingInitializer = billingInitializer;
        mBillingOfferRetriever = billingOfferRetriever;
    }

    @Override
    public void attachView(SubscriptionView view) {
        mSubscriptionView = view;
    }

    @Override
    public void detachView() {
        mSubscriptionView = null;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        // Only a successful result for the view's login request code is handled. Anything else
        // returns false so the caller can handle it.
        if (mSubscriptionView != null
                && resultCode == Activity.RESULT_OK
                && requestCode == mSubscriptionView.getLoginRequestCode()) {

            mSubscriptionView.displayUserStatusChanged();
            handled = true;
        }

        return handled;
    }

    /**
     * check google account subscription provide by user
     */
    @Override
    public void checkSubscription() {
        // This is set first, so isPremiumSubscriber stops throwing for this instance even when the
        // status arrives later through callbacks.
        mCheckCalled = true;

        // if the user has logged in to the WebService given means that's a subscription
        if (mAccountController.sync().isSubscriber()) {
            // set the premium status to true in preference
            mPreferencesManager.setPremium(true);
            // A server-side subscriber skips billing entirely and leaves sBillingSupport
            // untouched.
            shouldDisplayUserStatusAvailable();
        }

        // if billing support is UNKNOWN, the billing initializer is asked to set up billing;
        // the result is reported to SetupListener
        else if (sBillingSupport == BillingSupport.UNKNOWN) {
            // Setup the billing Client, with callback when inventory is ready
            // to call 'shouldDisplayUserStatusAvailable' with the correct values.
            sBillingSupport = BillingSupport.WAITING;
            // Any later call while the state is WAITING falls through all branches and does
            // nothing. This instance's SetupListener reports the status when setup finishes.
            mBillingInitializer.setupBilling(new SetupListener());
        }
        // else if billing support is already known, display the user status
        else if (sBillingSupport != BillingSupport.WAITING) {
            shouldDisplayUserStatusAvailable();
        }

    }

    @Override
    public boolean isPremiumSubscriber() {
        // mCheckCalled is per instance, so each new presenter must call checkSubscription first.
        if (!mCheckCalled) {
            throw new IllegalStateException("You should call checkSubscription before getting subscription");
        }

        // The Google Play half reads the stored preference, which reflects the last inventory
        // result rather than a live query.
        return isPremiumLeMondeSubscriber() || isPremiumGooglePlaySubscriber();
    }

    @Override
    public boolean isPremiumGooglePlaySubscriber() {
        return mPreferencesManager.isOldPremiumGooglePlay();
    }

    @Override
    public boolean isPremiumLeMondeSubscriber() {
        return mAccountController.sync().isSubscriber();
    }

    @Override
    public boolean isBasicLeMondeUser() {
        // True only for an authenticated account without a server-side subscription.
        return mAccountController.authentication().isAuthenticated() && !mAccountController.sync().isSubscriber();
    }

    @Override
    public void handleAuthentication(String login, String url) {

        // Does nothing without an attached view.
        if(mSubscriptionView != null) {
            if (mAccountController.authentication().isAuthenticated()) {
                mSubscriptionView.displayLogout();
            } else {
                mSubscriptionView.displayLogin(login, url);
            }
        }
    }

    @Override
    public void handleRegistration() {

        if (mSubscriptionView!=null) {
            mSubscriptionView.displayRegistration();
        }
    }

    @Override
    public void logout() {
        // The callbacks read this field when they fire, so if logout is called again, an earlier
        // removal also reports to the newest LogoutListener.
        mDisconnectionCallback = new LogoutListener(this);
        mAccountController.authentication().removeAccount(new DisconnectionListener() {
            @Override
            public void onDisconnectionSucceeded() {
                mDisconnectionCallback.onDisconnectionSucceeded();
            }

            @Override
            public void onDisconnectionFailed() {
                mDisconnectionCallback.onDisconnectionFailed();
            }
        });
    }

    /**
     * SetupListener is called when the async setup of the billingClient is done (or failed).
     * BillingSupport is used to know if the device support Billing or not.
     */
    private class SetupListener implements BillingSetupListener {
        @Override
        public void onBillingNotSupported() {
            // No inventory callback follows this, so the status is displayed right away. Premium
            // is cleared only for non-subscribers.
            sBillingSupport = BillingSupport.NOT_SUPPORTED;

            // if the user has logged in to the WebService given means that's a subscription
            if (mAccountController.sync().isSubscriber()) {
                // Leave the preference as is
            } else {
                // Set it to false
                mPreferencesManager.setPremium(false);
            }
            // Display right status, without waiting callback onInventoryAvailable or onInventoryFailed
            shouldDisplayUserStatusAvailable();
        }

        @Override
        public void onSetupSucceed() {
            sBillingSupport = BillingSupport.SUPPORTED;
            // The status is displayed only after the inventory callback arrives.
            mProductInventoryRetriever.getUserInventory(new InventoryListener());

        }
    }

    /**
     * Receives the user's Google Play inventory and updates the premium status.
     */
    private class InventoryListener implements BillingInventoryListener {
        @Override
        public void onInventoryAvailable(Inventory inventory) {
            // Each lookup may return null. isPurchaseValid treats null as not valid.
            Purchase reallyOldPurchase = inventory.getPurchase(REALLY_OLD_SKU_SUBSCRIBING);
            Purchase oldPurchase = inventory.getPurchase(OLD_SKU_SUBSCRIBING);
            Purchase purchase = inventory.getPurchase(mBillingOfferRetriever.getBillingIdToUse());

            Timber.d("reallyOldPurchase=%s", reallyOldPurchase != null ? reallyOldPurchase.toString() : "null");
            Timber.d("oldPurchase=%s", oldPurchase != null ? oldPurchase.toString() : "null");
            Timber.d("purchase=%s", purchase != null ? purchase.toString() : "null");

            // Tagging receives the raw purchases before any preference is updated.
            mPurchaseStateTagger.tagPurchaseStateIfNeeded(purchase, oldPurchase, reallyOldPurchase);

            // A legacy Google Play subscription sets both flags. Otherwise the old flag is
            // cleared, and premium is cleared only when there is no server-side subscription.
            if (isPurchaseValid(reallyOldPurchase) || isPurchaseValid(oldPurchase)) {
                mPreferencesManager.setOldPremiumGooglePlay(true);
                mPreferencesManager.setPremium(true);
            } else {
                // if the user has logged in to the WebService given means that's a subscription
                if (mAccountController.sync().isSubscriber()) {
                    mPreferencesManager.setOldPremiumGooglePlay(false);
                } else {
                    mPreferencesManager.setOldPremiumGooglePlay(false);
                    mPreferencesManager.setPremium(false);
                }
            }

            shouldDisplayUserStatusAvailable();
        }

        @Override
        public void onInventoryFailed(String message) {

            // On failure the old Google Play flag is left as it was. Only the premium flag of
            // non-subscribers is cleared.
            Timber.w("onInventoryFailed : %s", message);

            // if the user has logged in to the WebService given means that's a subscription
            if (mAccountController.sync().isSubscriber()) {
                // Leave the preference as is
            } else {
                // Set it to false
                mPreferencesManager.setPremium(false);
            }

            // Display right status
            shouldDisplayUserStatusAvailable();
        }
    }

    /**
     * Displays the user status on the view if it is not already available.
     */
    private void shouldDisplayUserStatusAvailable() {

        // This runs only once per view: after the view reports the status as available, later
        // calls are no-ops.
        if (mSubscriptionView != null && !mSubscriptionView.isUserStatusAvailable()) {
            mSubscriptionView.displayUserStatusAvailable();
        }
    }

    /**
     * return if a google account subscription is valid
     *
     * @param purchase Purchase Information
     * @return purchase state (bool)
     */
    private boolean isPurchaseValid(Purchase purchase) {
        // A purchase is valid only if it is present, not cancelled, and its developer payload
        // passes the billing manager's check.
        return purchase != null && purchase.getPurchaseState() != STATUS_CANCELED
                && mBillingManager.verifyDeveloperPayload(purchase);
    }

    /**
     * Logout Listener for le monde authentication
     */
    private static final class LogoutListener
            implements com.torralio.android.account.listener.DisconnectionListener {

        /**
         * The listener acts only while the presenter is still reachable and has an attached view.
         */
        private final WeakReference<SubscriptionPresenterImpl> mPresenterRef;

        LogoutListener(SubscriptionPresenterImpl presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onDisconnectionSucceeded() {
            SubscriptionPresenterImpl presenter = mPresenterRef.get();
            if (presenter != null && presenter.mSubscriptionView != null) {
                // Re-running checkSubscription refreshes the displayed status after the account is
                // removed.
                presenter.checkSubscription();
            }
        }

        @Override
        public void onDisconnectionFailed() {
            SubscriptionPresenterImpl presenter = mPresenterRef.get();
            if (presenter != null && presenter.mSubscriptionView != null) {
                String message = presenter.mContext.getString(R.string.action_logoff_error);
                presenter.mSubscriptionView.onUnSuccessfulPurchase(message);
            }
        }
    }

    @Override
    public void handleSubscription(String id) {
        // The view is used without a null check here, unlike the other view calls in this class.
        mSubscriptionView.displaySubscription(id);
    }
}
