/*
 * Persists push registration state in a private shared-preferences file: the current token, the
 * previous token, and a flag telling whether the server has accepted the current token. Writes use
 * apply(), so they are stored asynchronously, but later reads through these preferences see them
 * at once.
 */
package com.torralio.morning.push.manager;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class FcmPreferencesManager {

    private static final String PREFERENCES_PUSH = "com.torralio.morning.push";

    private static final String REGISTRATION_ID_KEY = "registration_id";

    private static final String REGISTERED_TO_LE_MONDE_BACK_END = "REGISTERED_TO_LE_MONDE_BACK_END";

    private static final String REGISTRATION_OLD_ID_KEY = "REGISTRATION_OLD_ID_KEY";

    SharedPreferences mSharedPreferences;

    @Inject
    public FcmPreferencesManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_PUSH, Context.MODE_PRIVATE);
    }

    public String getRegistrationId() {
        // Returns null when no token has been stored yet.
        return mSharedPreferences.getString(REGISTRATION_ID_KEY, null);
    }

    public void setRegistrationId(String registrationId) {
        mSharedPreferences.edit().putString(REGISTRATION_ID_KEY, registrationId).apply();
    }

    public boolean isFcmTokenRegisteredToLeMondeBackEnd() {
        // Defaults to false, so a fresh install counts as not yet registered.
        return mSharedPreferences.getBoolean(REGISTERED_TO_LE_MONDE_BACK_END, false);
    }

    public void setFcmTokenRegisteredToLeMondeBackEnd(boolean isRegistered) {
        mSharedPreferences.edit().putBoolean(REGISTERED_TO_LE_MONDE_BACK_END, isRegistered).apply();
    }

    public void setOldRegistrationId(String oldRegistrationId) {
        mSharedPreferences.edit().putString(REGISTRATION_OLD_ID_KEY, oldRegistrationId).apply();
    }

    public String getOldRegistrationId() {
        // Returns null until a replaced token has been recorded.
        return mSharedPreferences.getString(REGISTRATION_OLD_ID_KEY, null);
    }
}
