/*
 * Turns app tagging calls into Firebase Analytics events, each sent with a fresh empty Bundle.
 * Purchase tags take their event names from PurchaseOrigin's mapping of the origin string and use
 * the string path; the other tags use string resources and go through the resource-id path.
 * Selection-start tagging chooses one of three events from the account state and the stored
 * premium flag.
 */
package com.torralio.morning.transversal.manager.analytics;

import android.content.Context;
import android.os.Bundle;

import com.torralio.android.account.AccountController;
import com.torralio.morning.R;
import com.torralio.morning.configuration.model.SubscriptionIncentive;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.analytics.model.PurchaseOrigin;

import javax.inject.Inject;

public class FirebaseTagWrapper implements TagWrapper {

    private final FirebaseAnalyticsWrapper mFirebaseAnalyticsWrapper;
    private final Context mContext;
    private final AccountController mAccountController;
    private final PreferencesManager mPreferencesManager;

    @Inject
    public FirebaseTagWrapper(FirebaseAnalyticsWrapper firebaseAnalyticsWrapper, Context context, AccountController accountController, PreferencesManager preferencesManager) {
        mFirebaseAnalyticsWrapper = firebaseAnalyticsWrapper;
        mContext = context;
        mAccountController = accountController;
        mPreferencesManager = preferencesManager;
    }

    @Override
    public void tagPurchase(String origin) {
        logEventWithEmptyBundle(PurchaseOrigin.getOriginTag(origin));
    }

    @Override
    public void tagSuccessfulPurchase(String origin) {
        logEventWithEmptyBundle(PurchaseOrigin.getSuccessTag(origin));
    }

    /**
     * The account controller's subscriber check is consulted first and wins; the premium
     * preference is read only for non-subscribers, so a user who is both gets the premium-user
     * event.
     */
    @Override
    public void tagSelectionStarted() {
        // User is an LMC or LMM subscriber
        if (mAccountController.sync().isSubscriber()) {
            tagSelectionStartedForPremiumUser();
        }
        // LMM Subscriber from service
        else if (mPreferencesManager.isPremium()) {
            tagSelectionStartedForLmmSubscriber();
        }
        // Free user or in subscription period from service
        else {
            tagSelectionStartedForDefaultUser();
        }
    }

    @Override
    public void tagSubscriptionCancelled() {
        logEventWithEmptyBundle(R.string.cancelled_subscription);
    }

    @Override
    public void tagConvertedToPaidSubscriber() {
        logEventWithEmptyBundle(R.string.converted_to_paid_subscriber);
    }

    @Override
    public void tagSubscriptionIncentiveDisplayed(SubscriptionIncentive incentive) {
        // A null incentive logs nothing; a CONTEXTUALIZED screen type gives the contextualized
        // event, and any other type, including null, gives the generic one.
        if (incentive != null) {
            logEventWithEmptyBundle(IncentiveScreenManager.Screen.CONTEXTUALIZED.equals(incentive.getScreenType()) ?
                    R.string.subscription_contextualized_incentive_displayed :
                    R.string.subscription_generic_incentive_displayed);
        }
    }


    void tagSelectionStartedForDefaultUser() {
        logEventWithEmptyBundle(R.string.selection_started_free_user);
    }

    void tagSelectionStartedForLmmSubscriber() {
        logEventWithEmptyBundle(R.string.selection_started_lmm_user);
    }

    void tagSelectionStartedForPremiumUser() {
        logEventWithEmptyBundle(R.string.selection_started_premium_user);
    }

    /**
     * A new Bundle is made on each call, so the analytics wrapper never receives null; a too-long
     * event name surfaces here as FirebaseEventNameTooLongError, which nothing in this class
     * catches.
     */
    void logEventWithEmptyBundle(int eventRes) {
        mFirebaseAnalyticsWrapper.logEvent(eventRes, new Bundle());
    }

    void logEventWithEmptyBundle(String event) {
        mFirebaseAnalyticsWrapper.logEvent(event, new Bundle());
    }
}
