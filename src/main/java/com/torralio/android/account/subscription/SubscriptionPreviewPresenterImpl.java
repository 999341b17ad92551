/*
 * Drives a subscription purchase screen. attach loads the product id and price for display, and
 * onSubscribe waits for billing setup before launching the purchase flow. A successful purchase
 * stores its token and then either pairs it with the signed-in account or sends the user to
 * identification. Billing setup starts in the constructor, and the flow continues through
 * SetupListener, SubscriptionFinishedListener and HeadedBillingPairingListener, which share the
 * nullable screen field and the product id chosen in attach. onSubscriptionFlowFinished must
 * receive the activity result so the billing manager can report the purchase.
 */
package com.torralio.android.account.subscription;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.torralio.android.account.AccountController;
import com.torralio.android.account.subscription.analytic.ConversionAnalytics;
import com.torralio.android.account.subscription.helper.BillingInformationPersistor;
import com.torralio.android.account.subscription.helper.HeadlessBillingPairingListener;
import com.torralio.android.account.subscription.presenter.BillingSetupInitializerListener;
import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.android.account.subscription.pricinginfo.BillingPricingPersistor;
import com.torralio.android.account.subscription.view.SubscriptionPreviewScreen;
import com.torralio.android.billing.BillingAnalytics;
import com.torralio.android.billing.billingchannel.BillingManager;
import com.torralio.android.billing.billingchannel.BillingPurchaseListener;
import com.torralio.android.billing.billingchannel.model.Purchase;
import com.torralio.android.billing.initialization.BillingInitializer;

public class SubscriptionPreviewPresenterImpl implements SubscriptionPreviewPresenter {

    /**
     * Null before attach and after detach; every callback checks it because billing work can
     * finish after the screen is gone.
     */
    @Nullable
    private SubscriptionPreviewScreen mSubscriptionPreviewScreen;

    private final BillingPricingPersistor mBillingPricingPersistor;
    private final BillingOfferRetriever mBillingOfferRetriever;
    private final BillingSetupInitializerListener mBillingSetupInitializerListener;
    private final BillingManager mBillingManager;
    private final AccountController mAccountController;
    /**
     * Holds the commercialLabel argument; attach shows an error when it is null, and it is the
     * first argument of the pairing request.
     */
    private final String mBillingAccountPairing;
    private final BillingInformationPersistor mBillingInformationPersistor;
    private final BillingAnalytics mBillingAnalytics;
    private final ConversionAnalytics mConversionAnalytics;

    /**
     * Set only by an attach that finds a product id, pairing label and price; purchase storage,
     * pairing and identification all use this value.
     */
    private String mProductId;

    public SubscriptionPreviewPresenterImpl(BillingPricingPersistor billingPricingPersistor,
                                            BillingInitializer billingInitializer,
                                            BillingOfferRetriever billingOfferRetriever,
                                            BillingSetupInitializerListener billingSetupInitializerListener,
                                            BillingManager billingManager,
                                            AccountController accountController,
                                            String commercialLabel,
                                            BillingInformationPersistor billingInformationPersistor,
                                            BillingAnalytics billingAnalytics,
                                            ConversionAnalytics conversionAnalytics) {
        mBillingPricingPersistor = billingPricingPersistor;
        mBillingOfferRetriever = billingOfferRetriever;
        mBillingSetupInitializerListener = billingSetupInitializerListener;
        mBillingManager = billingManager;
        mAccountController = accountController;
        mBillingAccountPairing = commercialLabel;
        mBillingInformationPersistor = billingInformationPersistor;

        mBillingAnalytics = billingAnalytics;
        mConversionAnalytics = conversionAnalytics;

        // Setup starts during construction, before any screen is attached; onSubscribe later
        // registers the listener that reacts to its status.
        billingInitializer.setupBilling(mBillingSetupInitializerListener);
    }

    private void attachToAccount(String token) {
        if (mSubscriptionPreviewScreen != null) {
            // The loader stays up while pairing runs; onPairingFailed hides it again.
            mSubscriptionPreviewScreen.showLoader();
        }

        // A new listener is registered before each pairing starts, so pairing callbacks reach this
        // presenter's screen.
        mAccountController.billingPairing().setPairingListener(
                new HeadedBillingPairingListener(
                        mBillingAnalytics,
                        mAccountController,
                        mBillingInformationPersistor,
                        mConversionAnalytics));
        mAccountController.billingPairing().startPairingWithPurchase(mBillingAccountPairing, mProductId,
                token);
    }

    private void launchSubscription() {
        // The purchase listener is registered before the screen launches the purchase flow, so it
        // is in place when the result comes back.
        mBillingManager.setBillingPurchaseListener(new SubscriptionFinishedListener());
        if (mSubscriptionPreviewScreen != null) {
            mSubscriptionPreviewScreen.hideLoader();
            mSubscriptionPreviewScreen.launchSubscriptionScreen(mBillingManager, mProductId);
        }
    }

    @Override
    public void attach(SubscriptionPreviewScreen subscriptionPreviewScreen) {

        mSubscriptionPreviewScreen = subscriptionPreviewScreen;

        // Getting required information
        String productId = mBillingOfferRetriever.getBillingIdToUse();
        // Price and currency are read even when productId is null; currency is not checked below,
        // so it may reach setPricing as null.
        String pricing = mBillingPricingPersistor.getPrice(productId);
        final String currency = mBillingPricingPersistor.getCurrency(productId);

        // For example, a product id with no stored price shows the offer-not-found message and
        // leaves mProductId unchanged.
        if (productId != null && mBillingAccountPairing != null && pricing != null) {
            mProductId = productId;

            // Setting information on the screen.
            mSubscriptionPreviewScreen.setPricing(pricing, currency);
        } else {
            // Something goes wrong, we display an error.
            mSubscriptionPreviewScreen.showOfferNotFoundMessage();
        }
    }

    @Override
    public void detach() {
        mSubscriptionPreviewScreen = null;
    }

    @Override
    public void onSubscribe() {
        // Subscribing only registers the setup listener; the purchase launches when setup reports
        // SUCCESS, and a pending setup shows the loader.
        mBillingSetupInitializerListener.setSetupFinishedListener(new SetupListener());
    }

    @Override
    public void onSubscriptionFlowFinished(int requestCode, int resultCode, Intent data) {
        // Forwards the purchase activity's result to the billing manager, which then reports the
        // purchase outcome.
        mBillingManager.handleActivityResult(requestCode, resultCode, data);
    }

    private class HeadedBillingPairingListener extends HeadlessBillingPairingListener {


        HeadedBillingPairingListener(BillingAnalytics billingAnalytics,
                                            AccountController accountController,
                                            BillingInformationPersistor billingInformationPersistor,
                                            ConversionAnalytics conversionAnalytics) {
            super(billingAnalytics, accountController, billingInformationPersistor, conversionAnalytics);
        }

        @Override
        public void onPairingFailed(@Nullable String message, int code) {
            // The superclass handling runs first; then the screen, if still attached, drops the
            // loader and shows the account error.
            super.onPairingFailed(message, code);
            if (mSubscriptionPreviewScreen != null) {
                mSubscriptionPreviewScreen.hideLoader();
                mSubscriptionPreviewScreen.showAccountError();
            }
        }

        @Override
        public void onPairingSucceed() {
            super.onPairingSucceed();
            if (mSubscriptionPreviewScreen != null) {
                mSubscriptionPreviewScreen.waitForUserInformation();
            }
        }


    }

    private class SubscriptionFinishedListener implements BillingPurchaseListener {
        @Override
        public void onPurchaseSucceed(Purchase purchase) {
            final String token = purchase.getToken();
            Log.d(SubscriptionPreviewPresenterImpl.class.getSimpleName(), "purchase token received");

            // The token is stored before the authentication check, so it is kept even when no
            // screen is attached to continue the flow.
            mBillingInformationPersistor.setBillingInformation(mProductId, token);

            if (mSubscriptionPreviewScreen != null) {
                // A signed-in user is paired right away; otherwise the product id and token are
                // handed to the identification screen.
                if (mAccountController.auth().isAuthenticated()) {
                    attachToAccount(token);

                } else {
                    // User is disconnected, leading to identification screen.
                    mSubscriptionPreviewScreen.launchIdentification(mProductId, token);
                }
            }
        }

        @Override
        public void onPurchaseFailed(String message) {
            if (mSubscriptionPreviewScreen != null) {
                mSubscriptionPreviewScreen.showIAPError();
            }
        }
    }

    private class SetupListener implements BillingSetupInitializerListener.SetupFinishedListener {
        @Override
        public void onSetupFinished(BillingSetupInitializerListener.InitializationStatus status) {
            // Any status other than SUCCESS or FAILED is ignored here.
            switch (status) {
                case SUCCESS:
                    launchSubscription();
                    break;
                case FAILED:
                    if (mSubscriptionPreviewScreen != null) {
                        mSubscriptionPreviewScreen.hideLoader();
                        mSubscriptionPreviewScreen.showIAPError();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSetupPending() {
            if (mSubscriptionPreviewScreen != null) {
                // Shows the loader while billing setup is still in progress.
                mSubscriptionPreviewScreen.showLoader();
            }
        }
    }
}
