/*
 * Keeps the device's push token registered with the server. A new token is stored together with
 * the previous one, and the device is marked unregistered. subscribeToPushServiceIfNeeded then
 * posts the token asynchronously, and the callback sets the registered flag only on a successful
 * response. Any failure leaves the flag false, so a later call to subscribeToPushServiceIfNeeded
 * tries again.
 */
package com.torralio.morning.push.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.transversal.tools.SystemUtils;
import com.torralio.morning.transversal.tools.network.LmmRetrofitService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NotificationsRegisterController {

    private final Context mContext;
    private final FcmPreferencesManager mFcmPreferencesManager;
    private final ConfigurationManager mConfigurationManager;
    private final LmmRetrofitService mLmmRetrofitService;

    @Inject
    public NotificationsRegisterController(FcmPreferencesManager mFcmPreferencesManager,
                                           ConfigurationManager mConfigurationManager,
                                           LmmRetrofitService mLmmRetrofitService,
                                           Context mContext) {
        this.mFcmPreferencesManager = mFcmPreferencesManager;
        this.mConfigurationManager = mConfigurationManager;
        this.mLmmRetrofitService = mLmmRetrofitService;
        this.mContext = mContext;
    }

    public void onNewFCMToken(String newToken) {
        // newToken must not be null, because equals is called on it. A token equal to the stored
        // one changes nothing and sends no request.
        if (!newToken.equals(mFcmPreferencesManager.getRegistrationId())) {
            Timber.d("New FCM token for this device : %s", newToken);
            // This must run before setRegistrationId, or the previous token would be lost.
            // Example: with A stored and B arriving, the old id becomes A, the current id becomes
            // B and the flag becomes false, so the erasing request passes A. For the very first
            // token the stored id is null, so the old id stays null and the plain registration is
            // used.
            mFcmPreferencesManager.setOldRegistrationId(mFcmPreferencesManager.getRegistrationId());
            mFcmPreferencesManager.setRegistrationId(newToken);
            // Resetting the flag is what lets the following check send the new token.
            mFcmPreferencesManager.setFcmTokenRegisteredToLeMondeBackEnd(false);
            subscribeToPushServiceIfNeeded();
        } else {
            Timber.d("Seems like new FCM token is not really new...");
        }
    }

    public void subscribeToPushServiceIfNeeded() {

        final boolean isRegisteredToLeMondeBackEnd = mFcmPreferencesManager.isFcmTokenRegisteredToLeMondeBackEnd();
        final String registrationId = mFcmPreferencesManager.getRegistrationId();
        final String registrationOldId = mFcmPreferencesManager.getOldRegistrationId();
        Timber.d("FCM registration Id : %s\nRegistered ? : %b", registrationId, isRegisteredToLeMondeBackEnd);

        // A request is sent only when a token exists (neither null nor empty) and is not yet
        // registered.
        if (!TextUtils.isEmpty(registrationId) && !isRegisteredToLeMondeBackEnd) {
            subscribeToPushService(registrationId, registrationOldId);
        }
    }

    @VisibleForTesting
    void subscribeToPushService(String registrationId, String registrationOldId) {
        // If configuration gives no device-token URL, nothing is sent and the flag stays false, so
        // a later call can retry.
        String deviceTokenUrl = mConfigurationManager.getHelper().getDeviceTokenUrl();

        // check deviceTokenUrl
        if (deviceTokenUrl != null) {

            // Start RESTy request
            Call<Void> postDeviceToken;

            // When a previous token is stored, the erasing variant is used and also receives that
            // previous token; otherwise the plain registration is used.
            if(registrationOldId != null){
                postDeviceToken = mLmmRetrofitService.registerDeviceTokenErasingAnOldOne(
                        deviceTokenUrl,
                        registrationId,
                        getPackageName(),
                        getAppVersionName(),
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        "android",
                        registrationOldId);
            } else {
                postDeviceToken = mLmmRetrofitService.registerDeviceToken(
                        deviceTokenUrl,
                        registrationId,
                        getPackageName(),
                        getAppVersionName(),
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        "android");
            }

            // enqueue runs the request asynchronously, and its outcome reaches
            // TokenRegistrationCallback.
            postDeviceToken.enqueue(new TokenRegistrationCallback());
        }
    }

    @VisibleForTesting
    String getAppVersionName() {
        return SystemUtils.getAppVersionName(mContext);
    }

    @VisibleForTesting
    String getPackageName() {
        return SystemUtils.getPackageName(mContext);
    }

    private class TokenRegistrationCallback implements Callback<Void> {

        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            // Only a 2xx response marks the token as registered.
            if (response.isSuccessful()) {
                mFcmPreferencesManager.setFcmTokenRegisteredToLeMondeBackEnd(true);
                Timber.d("Token sent to WebService");
            } else {
                // Non-2xx responses are routed through onFailure, so all failures are logged the
                // same way and the flag is left false.
                this.onFailure(call, new UnsuccessfulHttpResponse());
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            Timber.e(t, "Error sending token to WebService, should retry at next launch");
        }

        public class UnsuccessfulHttpResponse extends Throwable {
        }
    }
}
