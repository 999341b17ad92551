package com.torralio.android.account;

import android.content.Context;

import com.torralio.android.account.authentication.AuthenticationPresenter;

/**
 * The login and registration screens as their presenters see them.
 */
public interface AccountScreen extends GenericScreen {

    Context getContext();

    default void onError(String message) {
    }

    /** An error the screen words itself, by its kind (a pairing error with the server's message). */
    default void onError(AuthenticationPresenter.ErrorType errorType, String message) {
    }

    void showRegularRegistrationExplanations();

    void showPairingRegistrationExplanations();

    default void onAlreadyPremiumPairing() {
    }
}
