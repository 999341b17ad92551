/*
 * Firebase service that, when the instance ID token is refreshed, fetches a new token for the
 * configured sender and hands it to the notifications register controller. The controller is
 * looked up from the application component in onCreate, which runs before onTokenRefresh.
 */
package com.torralio.morning.push.service;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.push.manager.NotificationsRegisterController;

import java.io.IOException;

import timber.log.Timber;

/**
 * Forwards refreshed FCM tokens to the {@link NotificationsRegisterController} on the main thread.
 */
public class FcmInstanceIDListenerService extends FirebaseInstanceIdService {

    NotificationsRegisterController mNotificationsRegisterController;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationsRegisterController = MorningApplication.getAppComponent().notificationsRegisterController();
    }

    @Override
    public void onTokenRefresh() {
        try {

            // Blocking fetch scoped to the sender id resource with the "FCM" scope; it may throw
            // IOException, in which case the controller is not told and the error is only logged.
            final String token = FirebaseInstanceId.getInstance().getToken(getString(R.string
                    .gcm_sender_id), "FCM");
            Timber.d("Refreshed FCM token");

            // A fresh main-looper Handler makes the controller receive the token on the main
            // thread, since this callback may not run there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mNotificationsRegisterController.onNewFCMToken(token);
                }
            });
        } catch (IOException e) {
            Timber.e(e, "Something wrong happened during FCM fetching");
        }
    }
}
