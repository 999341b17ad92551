package com.torralio.android.account.authentication;

/**
 * The host of the login form in the purchase flow: told when the purchase is already paired with a premium account.
 */
public interface PairingErrorListener {

    void onPremiumPairingAttempt();
}
