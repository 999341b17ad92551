package com.torralio.android.account.requestpassword;

/**
 * The host of the lost-password form: told when the reset mail is sent (to open the mailbox) or when the user asks for help.
 */
public interface RequestPasswordListener {

    void onAskToOpenMail(String email);

    void onContactUs();
}
