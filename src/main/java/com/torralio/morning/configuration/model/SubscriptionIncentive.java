/*
 * Base for subscription incentives: subclasses give the incentive text and screen type, and
 * getPurchaseOrigin derives an origin label from that type.
 */
package com.torralio.morning.configuration.model;

import android.content.Context;
import android.text.Spanned;

import com.torralio.morning.transversal.manager.IncentiveScreenManager;

public abstract class SubscriptionIncentive {

    public abstract Spanned getIncentiveText(Context context);

    public abstract IncentiveScreenManager.Screen getScreenType();


    public String getPurchaseOrigin(boolean isTeaser) {

        // The teaser flag picks the prefix, so CONTEXTUALIZED with isTeaser false gives
        // "inflow_contextualized"; any other screen type gives null.
        switch (getScreenType()) {

            case GENERIC:
                return isTeaser ? "teaser_generic" : "inflow_generic";
            case CONTEXTUALIZED:
                return isTeaser ? "teaser_contextualized" : "inflow_contextualized";
            default:
                return null;
        }
    }
}
