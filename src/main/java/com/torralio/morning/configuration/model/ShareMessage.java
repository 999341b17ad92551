/*
 * One share message as read from JSON, with html, link, text and title strings that stay null when
 * their keys are missing.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys inside a message object are ignored by Jackson rather than raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareMessage {

    @JsonProperty("html")
    public String mHtml;

    @JsonProperty("link")
    public String mLink;

    @JsonProperty("text")
    public String mText;

    @JsonProperty("title")
    public String mTitle;

    public String getHtml() {
        return mHtml;
    }

    public String getLink() {
        return mLink;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setHtml(final String html) {
        mHtml = html;
    }

    public void setLink(final String link) {
        mLink = link;
    }

    public void setText(final String text) {
        mText = text;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

}
