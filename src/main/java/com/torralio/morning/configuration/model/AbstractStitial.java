/*
 * Holds the ad keywords string that Jackson fills from the "keywords" field and that subclasses
 * such as Interstitial inherit; addSubscriberKeyword extends that string with the subscriber
 * keyword.
 */
package com.torralio.morning.configuration.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import unnamed.StringUtils;

public class AbstractStitial {

    public static final String SUBSCRIBER_KEYWORD = "subscriber";

    @JsonProperty("keywords")
    public String mKeywords;

    public String getKeywords() {
        return mKeywords;
    }

    public void setKeywords(final String keywords) {
        mKeywords = keywords;
    }

    public void addSubscriberKeyword() {
        // A null or empty string becomes just "subscriber"; otherwise the ", subscriber" suffix is
        // passed to StringUtils.concatenate with the existing text.
        if (TextUtils.isEmpty(mKeywords)) {
            mKeywords = SUBSCRIBER_KEYWORD;
        } else {
            mKeywords = StringUtils.concatenate(new StringBuilder(), mKeywords, ", " + SUBSCRIBER_KEYWORD);
        }
    }

}
