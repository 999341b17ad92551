package com.torralio.android.account.synchronization;

/** Told the outcome of a user synchronization. */
public interface UserReceivedListener {

    void onUserReceived(User user);

    void onUserReceptionFailed();

    void onUserSilentLoginFailed();
}
