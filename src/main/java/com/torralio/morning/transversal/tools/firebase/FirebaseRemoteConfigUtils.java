/*
 * Wraps a FirebaseRemoteConfig instance to load the subscription-incentive settings.
 * initFirebaseRemoteConfig() registers the bundled XML defaults and then starts an asynchronous
 * fetch, and fetched values take effect only once the fetch completes successfully and is
 * activated. The two getters read string keys from the config. Until activation they return the
 * defaults or the values activated earlier, so call order relative to fetch completion decides
 * which values callers see.
 */
package com.torralio.morning.transversal.tools.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torralio.morning.R;
import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import com.torralio.morning.transversal.tools.firebase.model.SubscriptionIncentiveType;

import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class FirebaseRemoteConfigUtils {

    private final FirebaseRemoteConfig mFirebaseRemoteConfig;

    public FirebaseRemoteConfigUtils(final FirebaseRemoteConfig firebaseRemoteConfig) {
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    /**
     * Init remote config manager.
     * - Set default values
     * - Fetch remote values and activate them on success
     */
    public void initFirebaseRemoteConfig() {
        // Defaults are set before the fetch so the getters return the XML values even if the fetch
        // is slow or fails.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // fetch() returns immediately. The listener runs later, so this method returns before any
        // remote value is available.
        mFirebaseRemoteConfig.fetch()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Fetched values are not visible to getString until they are
                            // activated. A failed fetch skips this, and the previous values stay
                            // in effect.
                            mFirebaseRemoteConfig.activateFetched();
                            Timber.d("Fresh config retrieved remote");
                        } else {
                            Timber.d("Cannot retrieve fresh config from remote");
                        }
                    }
                });
    }

    /**
     * Load incentive screen type remote config value, and maps it to the incentive screen to display
     */
    public IncentiveScreenManager.Screen getIncentiveScreenToDisplay() {
        // Reads the raw string under the incentive-type key, turns it into a
        // SubscriptionIncentiveType through valueOfKey, and returns the screen that type maps to.
        return SubscriptionIncentiveType.valueOfKey(mFirebaseRemoteConfig.getString("subscription_incentive_type")).getMappedValue();
    }

    public String getIncentiveGroup() {
        // Returns the raw remote or default string with no mapping.
        return mFirebaseRemoteConfig.getString("subscription_incentive_group");
    }


}
