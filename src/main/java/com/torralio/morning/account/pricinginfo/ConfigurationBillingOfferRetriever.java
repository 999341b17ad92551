/*
 * Picks one billing offer id from the in-app purchase offers held by the configuration helper,
 * returning a key of that map.
 */
package com.torralio.morning.account.pricinginfo;

import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationBillingOfferRetriever implements BillingOfferRetriever {

    private final ConfigurationManager mConfigurationManager;

    public ConfigurationBillingOfferRetriever(ConfigurationManager configurationManager) {
        mConfigurationManager = configurationManager;
    }

    @Override
    public String getBillingIdToUse() {
        HashMap inAppPurchaseOffers = mConfigurationManager.getHelper().getInAppPurchaseOffers();

        // A null or empty offer map yields null instead of an id, so callers must handle the
        // absent case.
        if (inAppPurchaseOffers != null && !inAppPurchaseOffers.isEmpty()) {
            // Only the key is used. With several offers, the result follows HashMap iteration
            // order, not the order in which offers were added.
            return (String) ((Map.Entry) inAppPurchaseOffers.entrySet().iterator().next()).getKey();
        } else {
            return null;
        }
    }
}
