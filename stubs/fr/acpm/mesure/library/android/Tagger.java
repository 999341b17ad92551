// Stand-in for the ACPM audience measurement tagger (fr.acpm.mesure.library.android.Tagger), which Maven
// Central does not serve. Accepts hits and writes them to the log; nothing is sent.
package fr.acpm.mesure.library.android;

import android.content.Context;
import android.util.Log;

public final class Tagger {

    private static final String TAG = "AcpmTagger";

    private static boolean initialized;

    private Tagger() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized void send(String siteId) {
        Log.d(TAG, "hit " + siteId + (initialized ? "" : " (not initialized)"));
    }
}
