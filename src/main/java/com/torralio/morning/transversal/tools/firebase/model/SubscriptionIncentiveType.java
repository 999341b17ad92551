/*
 * Maps a remote-configuration string to an incentive screen. valueOfKey picks the constant whose
 * stored string equals the key, and getMappedValue returns the screen paired with that constant.
 */
package com.torralio.morning.transversal.tools.firebase.model;

import com.torralio.morning.transversal.manager.IncentiveScreenManager;

import java.util.Arrays;

public enum SubscriptionIncentiveType {
    GENERIC("generic", IncentiveScreenManager.Screen.GENERIC),
    CONTEXTUALIZED("contextualized", IncentiveScreenManager.Screen.CONTEXTUALIZED),
    EMPTY("", IncentiveScreenManager.Screen.EMPTY);

    private final String mRemoteConfigValue;

    private final IncentiveScreenManager.Screen mMappedValue;

    SubscriptionIncentiveType(String pRemoteConfigValue, IncentiveScreenManager.Screen pMappedValue
    ) {
        mRemoteConfigValue = pRemoteConfigValue;
        mMappedValue = pMappedValue;
    }

    /**
     * Compares each constant's stored string to the key, in declaration order. A null key or an
     * unmatched key such as "foo" falls through to EMPTY, and "" reaches EMPTY by a direct match.
     */
    public static SubscriptionIncentiveType valueOfKey(String key) {
        for (SubscriptionIncentiveType value : Arrays.asList(SubscriptionIncentiveType.values())) {
            if (value.mRemoteConfigValue.equals(key)) {
                return value;
            }
        }
        return EMPTY;
    }

    public IncentiveScreenManager.Screen getMappedValue() {
        return mMappedValue;
    }
}
