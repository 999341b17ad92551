// Stand-in for the UserVoice SDK (com.uservoice.uservoicesdk.UserVoice), which Maven Central does not serve.
// Keeps the configuration it is given. Its contact form and forum live on the UserVoice servers, which the
// stand-in does not reach: launching them only writes to the log.
package com.uservoice.uservoicesdk;

import android.content.Context;
import android.util.Log;

public final class UserVoice {

    private static final String TAG = "UserVoice";

    private static Config config;

    private UserVoice() {
    }

    public static synchronized void init(Config config, Context context) {
        UserVoice.config = config;
    }

    public static synchronized void launchContactUs(Context context) {
        Log.d(TAG, "contact form for " + (config != null ? config.getSite() : null));
    }

    public static synchronized void launchUserVoice(Context context) {
        Log.d(TAG, "forum for " + (config != null ? config.getSite() : null));
    }
}
