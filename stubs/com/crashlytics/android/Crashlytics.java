// Stand-in for Fabric Crashlytics (com.crashlytics.android.Crashlytics), which Maven Central does not serve.
// Accepts the app's breadcrumbs and caught exceptions and writes them to the log; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
