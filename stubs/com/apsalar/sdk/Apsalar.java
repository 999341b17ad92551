// Stand-in for the Apsalar SDK (com.apsalar.sdk.Apsalar), which Maven Central does not serve. Accepts events
// and writes them to the log; nothing is sent.
package com.apsalar.sdk;

import android.util.Log;

import java.util.Arrays;

public final class Apsalar {

    private Apsalar() {
    }

    public static void event(String name, Object... arguments) {
        Log.d("Apsalar", "event " + name + " " + Arrays.toString(arguments));
    }
}
