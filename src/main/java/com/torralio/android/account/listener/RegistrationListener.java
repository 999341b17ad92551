package com.torralio.android.account.listener;

import com.torralio.android.account.GenericError;

/** Told the outcome of a registration request. */
public interface RegistrationListener {

    void onRegistrationSucceeded();

    void onRegistrationFailed(GenericError error);
}
