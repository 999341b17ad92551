/*
 * Immutable pair of required strings, title and text, which Jackson reads through the "title" and
 * "text" properties; CreditCardMessages uses it for its account and alert parts. Equality compares
 * the string content through the MessageInfo getters. hashCode combines the same two values, so
 * equal objects hash alike.
 */
package com.torralio.android.account.synchronization;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoParcel_MessageInfo extends MessageInfo {

    private final String title;
    private final String text;

    AutoParcel_MessageInfo(
            String title,
            String text) {
        // Null strings are rejected here, which lets equals and hashCode dereference both fields
        // directly.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
    }

    @JsonProperty("title")
    @Override
    public String getTitle() {
        return title;
    }

    @JsonProperty("text")
    @Override
    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "MessageInfo{"
                + "title=" + title + ", "
                + "text=" + text
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MessageInfo) {
            MessageInfo that = (MessageInfo) o;
            return (this.title.equals(that.getTitle()))
                    && (this.text.equals(that.getText()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= text.hashCode();
        return h;
    }

}
