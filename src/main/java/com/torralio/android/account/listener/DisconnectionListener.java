package com.torralio.android.account.listener;

/** Told whether the account was removed. */
public interface DisconnectionListener {

    void onDisconnectionSucceeded();

    void onDisconnectionFailed();
}
