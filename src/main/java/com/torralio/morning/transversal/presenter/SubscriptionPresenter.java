/*
 * Subscription presenter contract: it adds activity-result handling, a subscription check and
 * premium-status queries to the view attach/detach and account actions it inherits.
 */
package com.torralio.morning.transversal.presenter;

import android.content.Intent;

import com.torralio.morning.transversal.ui.view.SubscriptionView;

/**
 * SubscriptionPresenter
 */

public interface SubscriptionPresenter extends BasePresenter<SubscriptionView>,
        LeMondeAccountPresenter {

    /**
     * Returns true when the result was consumed, so the caller can skip its own handling.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void checkSubscription();

    boolean isPremiumSubscriber();

    boolean isPremiumGooglePlaySubscriber();
}
