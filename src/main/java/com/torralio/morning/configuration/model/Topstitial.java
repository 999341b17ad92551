/*
 * Jackson-mapped banner configuration that adds to AbstractStitial the ad format and page ids, the
 * display cadence used by TopstitialController, a subscriber flag and a timeout.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Topstitial extends AbstractStitial {

    @JsonProperty("format_id")
    private int mFormatId;

    @JsonProperty("page_id")
    private String mPageId;

    /**
     * Number of valid openings between periodic displays; the controller displays when its counter
     * reaches this value.
     */
    @JsonProperty("period")
    private int mPeriod;

    /**
     * Read through shouldDisplayForSubscribers(); when false, premium users are neither counted
     * nor shown the banner.
     */
    @JsonProperty("display_for_subscribers")
    private boolean mShouldDisplayForSubscribers;

    /**
     * The one-time display fires when the opening count exceeds this value, so 2 means the third
     * opening.
     */
    @JsonProperty("show_first_after")
    private int mShowFirstAfter;

    @JsonProperty("timeout")
    private int mTimeout;

    public int getFormatId() {
        return mFormatId;
    }

    public String getPageId() {
        return mPageId;
    }

    public int getPeriod() {
        return mPeriod;
    }

    public int getShowFirstAfter() {
        return mShowFirstAfter;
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

    public void setPeriod(int period) {
        mPeriod = period;
    }

    public void setShouldDisplayForSubscribers(boolean shouldDisplayForSubscribers) {
        mShouldDisplayForSubscribers = shouldDisplayForSubscribers;
    }

    public void setShowFirstAfter(int showFirstAfter) {
        mShowFirstAfter = showFirstAfter;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public boolean shouldDisplayForSubscribers() {
        return mShouldDisplayForSubscribers;
    }
}
