package com.torralio.android.account.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AccountAuthenticator;

/**
 * This class is an implementation of the authentication service
 * It has been implemented as an {@link android.app.Service} bound service.
 */
public class AuthenticationService extends Service {

    public AccountAuthenticator authenticator ;


    /**
     * {@inheritDoc}
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Android runs onCreate before onBind, so authenticator is already set when its binder is
        // returned here.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new AccountAuthenticator(this);
    }
}
