package com.torralio.morning.transversal.listener;

/**
 * Listener for purchase results
 */
public interface PurchaseEndListener {

    /**
     * Allows the listener to be notified that his purchase is done
     */
    void notifyPurchaseFinished();
}
