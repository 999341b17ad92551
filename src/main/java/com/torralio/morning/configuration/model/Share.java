/*
 * Share settings from JSON: an enabled flag, a title and subtitle, and separate ShareMessage
 * payloads for Facebook, Twitter and generic sharing, each carrying its own html, link, text and
 * title.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra keys in the share
 * section do not stop the rest from being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Share {

    @JsonProperty("enabled")
    public boolean mEnabled;

    /**
     * Each of the three message objects stays null when its key is absent from the JSON, and the
     * enabled flag stays false.
     */
    @JsonProperty("facebook_message")
    public ShareMessage mFacebookMessage;

    @JsonProperty("generic_message")
    public ShareMessage mGenericMessage;

    @JsonProperty("subtitle")
    public String mSubtitle;

    @JsonProperty("title")
    public String mTitle;

    @JsonProperty("twitter_message")
    public ShareMessage mTwitterMessage;

    public ShareMessage getFacebookMessage() {
        return mFacebookMessage;
    }

    public ShareMessage getGenericMessage() {
        return mGenericMessage;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public ShareMessage getTwitterMessage() {
        return mTwitterMessage;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(final boolean enabled) {
        mEnabled = enabled;
    }

    public void setFacebookMessage(final ShareMessage facebookMessage) {
        mFacebookMessage = facebookMessage;
    }

    public void setGenericMessage(final ShareMessage genericMessage) {
        mGenericMessage = genericMessage;
    }

    public void setSubtitle(final String subtitle) {
        mSubtitle = subtitle;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public void setTwitterMessage(final ShareMessage twitterMessage) {
        mTwitterMessage = twitterMessage;
    }
}
