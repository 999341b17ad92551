/*
 * Sends analytics events to Firebase Analytics; the resource-id overload resolves the name through
 * the Context and checks its length first, while the string overload passes the name straight
 * through with no length check.
 */
package com.torralio.morning.transversal.manager.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsWrapperImpl implements FirebaseAnalyticsWrapper {

    /**
     * Example: a resolved name of 40 characters is over this 32-character limit.
     */
    static final int FIREBASE_TAG_MAX_LENGTH = 32;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context mContext;

    public FirebaseAnalyticsWrapperImpl(FirebaseAnalytics analyticsInstance, Context context) {
        mFirebaseAnalytics = analyticsInstance;
        mContext = context;
    }

    @Override
    public void logEvent(int eventNameRes, Bundle bundle) throws FirebaseEventNameTooLongError {
        sendEvent(getFirebaseEvent(eventNameRes), bundle);
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) throws FirebaseEventNameTooLongError {
        sendEvent(eventName, bundle);
    }

    String getFirebaseEvent(int eventNameRes) throws FirebaseEventNameTooLongError {
        String tag = mContext.getString(eventNameRes);

        // The error is thrown only when the name is non-null, longer than the limit, and
        // isDebugOrDogfoodBuild returns true; in every other case the name is returned unchanged.
        if (tag != null && tag.length() > FIREBASE_TAG_MAX_LENGTH && isDebugOrDogfoodBuild()) {
            throw new FirebaseEventNameTooLongError();
        }

        return tag;
    }

    void sendEvent(String eventName, Bundle bundle) {
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    boolean isDebugOrDogfoodBuild() {
        return false;
    }
}
