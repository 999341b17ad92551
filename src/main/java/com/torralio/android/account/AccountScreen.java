package com.torralio.android.account;

import android.content.Context;

/**
 * The login and registration screens as their presenters see them.
 */
public interface AccountScreen extends GenericScreen {

    Context getContext();

    void onError(String message);

    void showRegularRegistrationExplanations();

    void showPairingRegistrationExplanations();

    void onAlreadyPremiumPairing();
}
