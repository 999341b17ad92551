// Stand-in for Amplitude session replay (com.amplitude.android.sessionreplay.SessionReplay), which Maven
// Central does not serve. Keeps the device and session ids and the views it is attached to; records nothing.
package com.amplitude.android.sessionreplay;

import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SessionReplay {

    private String deviceId;

    private Long sessionId;

    private final List<WeakReference<View>> attachedViews = new ArrayList<>();

    public synchronized void attachToView(View view, Window window) {
        attachedViews.add(new WeakReference<>(view));
    }

    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }
}
