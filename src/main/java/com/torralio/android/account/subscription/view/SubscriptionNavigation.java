package com.torralio.android.account.subscription.view;

/**
 * The host of the subscription preview: opens the registration that pairs a store purchase with a
 * new account.
 */
public interface SubscriptionNavigation {

    void goToRegistration(String productId, String billingToken);
}
