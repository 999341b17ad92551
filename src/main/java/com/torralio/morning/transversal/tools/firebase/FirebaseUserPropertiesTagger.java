/*
 * Works out a subscription-status label for the current user and writes it to Firebase Analytics
 * as a user property, along with two flags saying whether the AEC and JLM apps are installed. The
 * entry point saveUserProperties() runs this work on a newly started thread. The status comes from
 * getUserPropertyValue(), which combines the premium flag from PreferencesManager with the
 * authentication and subscriber state from AccountController, testing the cases in a fixed order.
 * The remote-config helper is used here only to log the incentive group.
 */
package com.torralio.morning.transversal.tools.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torralio.android.account.AccountController;
import com.torralio.android.common.system.LMDAppsUtils;
import com.torralio.morning.R;
import com.torralio.morning.transversal.manager.PreferencesManager;

import javax.inject.Inject;

import timber.log.Timber;

public class FirebaseUserPropertiesTagger {

    private final FirebaseAnalytics mFirebaseAnalytics;

    private final PreferencesManager mPreferencesManager;

    private Context mContext;

    private AccountController mAccountController;

    private FirebaseRemoteConfigUtils mRemoteConfigUtils;

    @Inject
    public FirebaseUserPropertiesTagger(final Context context, final FirebaseAnalytics firebaseAnalytics,
                                        final PreferencesManager preferencesManager, final AccountController accountController,
                                        final FirebaseRemoteConfigUtils remoteConfigUtils) {
        mContext = context;
        mFirebaseAnalytics = firebaseAnalytics;
        mPreferencesManager = preferencesManager;
        mAccountController = accountController;
        mRemoteConfigUtils = remoteConfigUtils;
    }

    /**
     * Saves the user properties on a new Thread
     */
    public void saveUserProperties() {
        // Every call starts a separate unpooled thread, so calling this several times can run the
        // saves concurrently, and the caller is not told when the work finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveUserPropertiesAsynchronously();
            }
        }).start();
    }

    /**
     * Save Firebase custom dimensions into firebase sdk
     * - Contains SUBSCRIPTION_STATUS
     */
    void saveUserPropertiesAsynchronously() {
        saveSubscriptionStatusProperty();
    }

    /**
     * Get subscription status and save it into FirebaseAnalytics,
     * along with the installation state of the AEC and JLM apps
     */
    void saveSubscriptionStatusProperty() {
        String status = getUserPropertyValue();
        Timber.d("subscription_status value : %s", status);
        mFirebaseAnalytics.setUserProperty(mContext.getString(R.string.subscription_status_key), status);

        // The incentive group is only logged here, and no user property is set for it in this
        // method.
        Timber.d("subscr_incentive_group value : %s", mRemoteConfigUtils.getIncentiveGroup());
        // String.valueOf turns each boolean into the text "true" or "false", which is what gets
        // stored.
        mFirebaseAnalytics.setUserProperty(mContext.getString(R.string.aec_installed), String.valueOf(LMDAppsUtils.INSTANCE.isAecInstalled(mContext)));
        mFirebaseAnalytics.setUserProperty(mContext.getString(R.string.jlm_installed), String.valueOf(LMDAppsUtils.INSTANCE.isJlmInstalled(mContext)));
    }

    /**
     * @return Subscription status
     */
    String getUserPropertyValue() {
        // The order of the checks sets priority. For example, an unauthenticated premium user gets
        // the Google Play label before the free-user check is reached, and an authenticated
        // subscriber gets the paying label even if the premium flag is false.
        boolean isGooglePlayUser = mPreferencesManager.isPremium() && !mAccountController.authentication().isAuthenticated();
        boolean isPayingSubscriber = mAccountController.authentication().isAuthenticated() && mAccountController.sync().isSubscriber();
        boolean isFreeSubscriber = mAccountController.authentication().isAuthenticated() && !mPreferencesManager.isPremium();
        boolean isFreeUser = !mAccountController.authentication().isAuthenticated();

        if (isGooglePlayUser) {
            return mContext.getString(R.string.google_play_status_value);
        } else if (isPayingSubscriber) {
            return mContext.getString(R.string.paying_subscriber_status_value);
        } else if (isFreeSubscriber) {
            return mContext.getString(R.string.free_subscriber_status_value);
        } else if (isFreeUser) {
            return mContext.getString(R.string.free_status_value);
        } else {
            Timber.wtf("Non identified user status");
            return "";
        }
    }

}
