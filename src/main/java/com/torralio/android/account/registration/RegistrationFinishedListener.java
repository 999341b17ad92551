package com.torralio.android.account.registration;

/**
 * The host of the registration form: told when the account is created, or when the user asks to log in instead.
 */
public interface RegistrationFinishedListener {

    void onRegistrationSucceed();

    void onAskedToLogin(String email);
}
