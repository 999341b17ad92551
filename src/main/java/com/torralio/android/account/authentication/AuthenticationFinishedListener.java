package com.torralio.android.account.authentication;

/**
 * The host of the login form: told when the login succeeded, and when the user asks to create an
 * account or to reset the password instead (a host that offers neither leaves them as they are).
 */
public interface AuthenticationFinishedListener {

    void onAuthenticationSucceed();

    default void onAskedToCreateAccount(String email) {
    }

    default void onAskedRestPassword(String email) {
    }
}
