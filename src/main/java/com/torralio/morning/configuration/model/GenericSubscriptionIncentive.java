/*
 * Supplies the fixed generic subscription incentive: the generic text resource parsed as HTML and
 * the GENERIC screen type, which the base class maps to its generic purchase origins.
 */
package com.torralio.morning.configuration.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.torralio.morning.R;

import com.torralio.morning.transversal.manager.IncentiveScreenManager;

public class GenericSubscriptionIncentive extends SubscriptionIncentive {

    @Override
    public Spanned getIncentiveText(Context context) {

        return Html.fromHtml(context.getString(R.string.text_subscription_incentive_generic));
    }

    @Override
    public IncentiveScreenManager.Screen getScreenType() {
        return IncentiveScreenManager.Screen.GENERIC;
    }
}
