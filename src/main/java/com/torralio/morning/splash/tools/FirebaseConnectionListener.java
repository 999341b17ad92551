/*
 * Receives the result of a Google Play services app-invite lookup and gives the splash activity
 * the intent to treat as a deep link: the invitation intent on success, otherwise the activity's
 * own launch intent. The activity is held through a WeakReference, so this listener does not keep
 * it from being garbage collected. If the activity is already gone, both callbacks do nothing.
 */
package com.torralio.morning.splash.tools;

import android.content.Intent;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.torralio.morning.splash.ui.SplashActivity;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class FirebaseConnectionListener implements GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<AppInviteInvitationResult> {

    private final WeakReference<SplashActivity> mSplashActivityWeakReference;

    public FirebaseConnectionListener(SplashActivity splashActivity) {
        mSplashActivityWeakReference = new WeakReference<>(splashActivity);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // After logging the failure, the activity falls back to its own intent so scheme handling
        // still takes place.
        Timber.e(connectionResult.getErrorMessage());
        SplashActivity splashActivity = mSplashActivityWeakReference.get();

        if (splashActivity != null) {
            splashActivity.handleScheme(splashActivity.getIntent());
        }
    }

    @Override
    public void onResult(AppInviteInvitationResult appInviteInvitationResult) {
        SplashActivity splashActivity = mSplashActivityWeakReference.get();

        if (splashActivity != null) {
            // A null status is treated the same as a failed one.
            if (appInviteInvitationResult.getStatus() != null && appInviteInvitationResult.getStatus()
                    .isSuccess()) {
                // Extract deep link from Intent
                Intent intent = appInviteInvitationResult.getInvitationIntent();
                // The extracted link is used only for the debug log; handleScheme receives the
                // whole invitation intent.
                String deeplink = AppInviteReferral.getDeepLink(intent);
                Timber.d("handle deeplink from firebase: %s", deeplink);

                splashActivity.handleScheme(intent);
            } else {
                splashActivity.handleScheme(splashActivity.getIntent());
            }
        }
    }
}
