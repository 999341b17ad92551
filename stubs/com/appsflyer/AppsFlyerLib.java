// Stand-in for the AppsFlyer SDK entry point (com.appsflyer.AppsFlyerLib), which Maven Central does not serve.
// Only the members the app calls. No network: it gives the install an id of its own, kept in the app's
// shared preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AppsFlyerLib {

    private static final String PREFERENCES = "com.appsflyer.standin";

    private static final String UID_KEY = "appsflyer_uid";

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uid = preferences.getString(UID_KEY, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString(UID_KEY, uid).apply();
        }
        return uid;
    }
}
