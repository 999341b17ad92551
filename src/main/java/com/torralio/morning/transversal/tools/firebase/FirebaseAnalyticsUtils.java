/*
 * Thin singleton wrapper around an injected FirebaseAnalytics instance, used to set a user
 * property for the subscription incentive group.
 */
package com.torralio.morning.transversal.tools.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FirebaseAnalyticsUtils {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    public FirebaseAnalyticsUtils (FirebaseAnalytics firebaseAnalytics) {
        mFirebaseAnalytics = firebaseAnalytics;
    }

    public void setIncentiveGroupProperty(String incentiveGroup) {
        // The property key is fixed here, so every caller writes to the same Firebase user
        // property, and a later call overwrites the earlier value.
        mFirebaseAnalytics.setUserProperty("subscr_incentive_group", incentiveGroup);
    }



}
