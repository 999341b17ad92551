/*
 * SmartAd settings from JSON: the format, the splash interstitial, the article topstitial and a
 * non-personalized ads flag. The base URL and site id are read through the nested format, with
 * fallbacks when it is missing.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SmartAd {
    /**
     * Splash Format.
     */
    @JsonProperty("format")
    public Format mFormat;
    /**
     * Splash Interstitial.
     */
    @JsonProperty("splash")
    public Interstitial mInterstitial;

    /**
     * Article Topstitial.
     */
    @JsonProperty("topstitial")
    public Topstitial mTopstitial;

    /**
     * Bound from "non_personalized_ads" and false when that key is missing.
     */
    @JsonProperty("non_personalized_ads")
    public boolean nonPersonalizedAds;

    /**
     * Get the base url.
     *
     * @return the base url.
     */
    public String getBaseUrl() {
        // Returns null rather than throwing when the "format" key was absent.
        return mFormat != null ? mFormat.getBaseUrl() : null;
    }

    public Interstitial getInterstitial() {
        return mInterstitial;
    }

    public Topstitial getTopstitial() {
        return mTopstitial;
    }

    public boolean getNonPersonalizedAds() {
        return nonPersonalizedAds;
    }

    /**
     * Get the site id.
     *
     * @return the site id.
     */
    public int getSiteId() {
        // A missing format yields 0, the same value a configured site id of 0 would give.
        return mFormat != null ? mFormat.getSiteId() : 0;
    }

    public void setFormat(final Format format) {
        mFormat = format;
    }

    public void setInterstitial(final Interstitial interstitial) {
        mInterstitial = interstitial;
    }

    public void setNonPersonalizedAds(boolean nonPersonalizedAds) {
        this.nonPersonalizedAds = nonPersonalizedAds;
    }
}
