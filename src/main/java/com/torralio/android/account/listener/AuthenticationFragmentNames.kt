package com.torralio.android.account.listener

/* The login screen's listeners by the package AuthenticationFragment imports them from. */
typealias AuthenticationFinishedListener = com.torralio.android.account.authentication.AuthenticationFinishedListener

typealias PairingErrorListener = com.torralio.android.account.authentication.PairingErrorListener
