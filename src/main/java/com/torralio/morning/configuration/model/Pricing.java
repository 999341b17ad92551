package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * Pricing configuration.
 */
public class Pricing {

    /**
     * HashMap of all the eligible offers from pricing configuration.
     */
    @JsonProperty("offers")
    public HashMap<String, Offer> mOffers;

    /**
     * Returns the map itself, so changes made by the caller alter this configuration. It is null
     * if "offers" is absent.
     */
    public HashMap<String, Offer> getOffers() {
        return mOffers;
    }

    public void setOffers(HashMap<String, Offer> offers) {
        mOffers = offers;
    }

}
