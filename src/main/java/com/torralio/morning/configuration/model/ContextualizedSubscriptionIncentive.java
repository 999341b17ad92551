/*
 * Builds the subscription incentive text for a count of selected restricted articles, picking the
 * plural string for that count, filling its count placeholder and parsing the result as HTML.
 */
package com.torralio.morning.configuration.model;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.torralio.morning.R;

import com.torralio.morning.transversal.manager.IncentiveScreenManager;
import unnamed.TextTemplate;

public class ContextualizedSubscriptionIncentive extends SubscriptionIncentive {

    public int mNumberOfRestrictedArticlesSelected;

    public ContextualizedSubscriptionIncentive(int numberOfRestrictedArticlesSelected) {
        mNumberOfRestrictedArticlesSelected = numberOfRestrictedArticlesSelected;
    }

    public int getNumberOfRestrictedSelectedArticles() {
        return mNumberOfRestrictedArticlesSelected;
    }

    @Override
    public Spanned getIncentiveText(Context context) {

        // getQuantityText picks the plural form from the same count, so a count of 1 and a count
        // of 3 can get different wording.
        CharSequence message = context.getResources().getQuantityText(
                R.plurals.text_inflow_subscription_incentive_contextualized, mNumberOfRestrictedArticlesSelected);

        TextTemplate textTemplate = new TextTemplate(message);
        // Fills the "count" placeholder in the chosen string with the number, for example 3.
        textTemplate.put("count", mNumberOfRestrictedArticlesSelected);

        // Html.fromHtml turns markup in the filled template into styled Spanned text.
        return Html.fromHtml(textTemplate.build().toString());
    }

    @Override
    public IncentiveScreenManager.Screen getScreenType() {
        return IncentiveScreenManager.Screen.CONTEXTUALIZED;
    }
}
