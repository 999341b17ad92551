package com.torralio.morning.transversal.manager.analytics;

import android.os.Bundle;

public interface FirebaseAnalyticsWrapper {

    /**
     * @param eventNameRes (resource ID of the event name)
     * @param bundle       (optional)
     */
    void logEvent(int eventNameRes, Bundle bundle) throws FirebaseEventNameTooLongError;

    /**
     * @param eventName    (event name)
     * @param bundle       (optional)
     */
    void logEvent(String eventName, Bundle bundle) throws FirebaseEventNameTooLongError;

    /**
     * Extends Error, so it is unchecked: callers need not declare or catch it, and catch
     * (Exception) blocks do not stop it.
     */
    class FirebaseEventNameTooLongError extends Error {
        @Override
        public String getMessage() {
            return "Firebase event name length limit exceeded, please consider using a shorter one.";
        }
    }
}
