/*
 * Splash interstitial ad settings read from JSON, adding format and page identifiers, a timeout
 * and a subscriber display flag to the keywords inherited from AbstractStitial.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Interstitial extends AbstractStitial {

    @JsonProperty("format_id")
    public int mFormatId;

    @JsonProperty("page_id")
    public String mPageId;

    /**
     * A primitive boolean, so it is false when the key is missing.
     */
    @JsonProperty("display_for_subscribers")
    public boolean mShouldDisplayForSubscribers;

    /**
     * Zero when absent from the JSON; this class sets no unit for it.
     */
    @JsonProperty("timeout")
    public int mTimeout;

    public int getFormatId() {
        return mFormatId;
    }

    public String getPageId() {
        return mPageId;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public void setFormatId(int formatId) {
        mFormatId = formatId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public void setShouldDisplayForSubscribers(boolean shouldDisplayForSubscribers) {
        mShouldDisplayForSubscribers = shouldDisplayForSubscribers;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public boolean shouldDisplayForSubscribers() {
        return mShouldDisplayForSubscribers;
    }
}
