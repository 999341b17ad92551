// Stand-in for the ad4screen / Accengage SDK (com.ad4screen.sdk.A4S), which Maven Central does not serve.
// Only the members the app calls. No network: it keeps the device info and state it is given, and gives the
// device an id of its own, kept in the app's shared preferences.
package com.ad4screen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public final class A4S {

    private static final String TAG = "A4S";

    private static final String PREFERENCES = "com.ad4screen.sdk.standin";

    private static final String ID_KEY = "a4s_id";

    private static A4S instance;

    public interface Callback<T> {
        void onResult(T result);

        void onError(int errorCode, String errorMessage);
    }

    private final Context context;

    private final Bundle deviceInfo = new Bundle();

    private boolean pushNotificationLocked;

    private boolean inAppDisplayLocked;

    private Intent intent;

    private Activity currentActivity;

    private A4S(Context context) {
        this.context = context;
    }

    public static synchronized A4S get(Context context) {
        if (instance == null) {
            instance = new A4S(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void updateDeviceInfo(Bundle info) {
        deviceInfo.putAll(info);
    }

    public void trackEvent(long eventId, String value) {
        Log.d(TAG, "event " + eventId + " " + value);
    }

    /** Answers on the main thread with this device's id. */
    public void getA4SId(final Callback<String> callback) {
        final String id = deviceId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(id);
            }
        });
    }

    public synchronized void startActivity(Activity activity) {
        currentActivity = activity;
    }

    public synchronized void stopActivity(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public synchronized void setPushNotificationLocked(boolean locked) {
        pushNotificationLocked = locked;
    }

    public synchronized void setInAppDisplayLocked(boolean locked) {
        inAppDisplayLocked = locked;
    }

    public synchronized void setIntent(Intent intent) {
        this.intent = intent;
    }

    private synchronized String deviceId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(ID_KEY, id).apply();
        }
        return id;
    }
}
