package com.torralio.android.account.pairing;

/** Told whether a purchase was paired with the account. */
public interface BillingPairingListener {

    void onPairingSucceed();

    void onPairingFailed(String errorMessage, Integer internalCode);
}
