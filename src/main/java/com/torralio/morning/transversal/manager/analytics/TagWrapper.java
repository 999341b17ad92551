package com.torralio.morning.transversal.manager.analytics;

import com.torralio.morning.configuration.model.SubscriptionIncentive;

/**
 * A tagging backend. TagDispatcher also implements it and forwards each call to its wrappers, so
 * callers use either one the same way.
 */
public interface TagWrapper {

    /**
     * Dispatch purchase intent requested
     *
     * @param origin for the purchase intent
     */
    void tagPurchase(String origin);


    /**
     * Dispatch purchase completed successfully
     *
     * @param origin for the purchase intent
     */
    void tagSuccessfulPurchase(String origin);

    /**
     * Dispatch Selection Started
     */
    void tagSelectionStarted();

    /**
     * Dispatch that the subscription is seen as cancelled (for the first time)
     */
    void tagSubscriptionCancelled();

    /**
     * Dispatch that the user is seen paying after the free period
     */
    void tagConvertedToPaidSubscriber();

    /**
     * Dispatch that a subscription incentive is displayed
     */
    void tagSubscriptionIncentiveDisplayed(SubscriptionIncentive subscriptionIncentiveDisplayed);
}
