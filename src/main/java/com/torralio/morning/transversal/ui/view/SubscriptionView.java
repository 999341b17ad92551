package com.torralio.morning.transversal.ui.view;

import androidx.annotation.NonNull;

/** View displaying the subscription state and purchase results */
public interface SubscriptionView extends LeMondeAccountView{
    /**
     * Method called after a successful in-app purchase
     */
    void onSuccessfulPurchase();

    /**
     * Method called when purchase have failed
     * @param message error message to display
     */
    void onUnSuccessfulPurchase(@NonNull String message);

    /**
     * Check if user status is available
     * @return true if it is available
     */
    boolean isUserStatusAvailable();

    /**
     * Display that user status has changed
     */
    void displayUserStatusChanged();

    /**
     * Display that user status is available
     */
    void displayUserStatusAvailable();
}
