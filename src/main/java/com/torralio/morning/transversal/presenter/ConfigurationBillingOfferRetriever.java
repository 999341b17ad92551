/*
 * Picks the billing product id from the configuration's in-app purchase offers, returning the key
 * of the first map entry, or null when there are no offers.
 */
package com.torralio.morning.transversal.presenter;

import com.torralio.android.account.subscription.pricinginfo.BillingOfferRetriever;
import com.torralio.morning.configuration.manager.ConfigurationManager;

import java.util.HashMap;

/**
 * ConfigurationBillingOfferRetriever
 */
public class ConfigurationBillingOfferRetriever implements BillingOfferRetriever {

    private final ConfigurationManager mConfigurationManager;

    public ConfigurationBillingOfferRetriever(ConfigurationManager configurationManager) {
        mConfigurationManager = configurationManager;
    }

    @Override
    public String getBillingIdToUse() {
        HashMap<String, ?> offerList = mConfigurationManager.getHelper().getInAppPurchaseOffers();

        // Callers get null both when the configuration has no offer map and when the map is empty.
        if (offerList == null || offerList.isEmpty()) {
            return null;
        }

        // HashMap iteration order is unspecified, so with several offers the chosen key does not
        // follow insertion order.
        return offerList.entrySet().iterator().next().getKey();
    }

}
