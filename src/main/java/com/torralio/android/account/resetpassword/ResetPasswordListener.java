package com.torralio.android.account.resetpassword;

/**
 * The host of the new-password form: told when the password is changed.
 */
public interface ResetPasswordListener {

    void onResetPasswordSuccess();
}
