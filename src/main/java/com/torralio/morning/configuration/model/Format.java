/*
 * Holds a base URL and numeric site ID, which Jackson fills from the JSON keys "base_url" and
 * "site_id"; the getters and setters read and write the public fields directly.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Format {

    @JsonProperty("base_url")
    public String mBaseUrl;
    @JsonProperty("site_id")
    public int mSiteId;

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public int getSiteId() {
        return mSiteId;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public void setSiteId(int siteId) {
        mSiteId = siteId;
    }

}
