/*
 * Rating prompt settings from JSON: an enabled flag and a "showAfter" count, primitives that
 * default to false and zero when missing.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Rating {

    @JsonProperty("enabled")
    public boolean mEnabled;

    /**
     * Bound to the camelCase key "showAfter", unlike the snake_case keys elsewhere.
     */
    @JsonProperty("showAfter")
    public int mShowAfter;

    public int getShowAfter() {
        return mShowAfter;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(final boolean enabled) {
        mEnabled = enabled;
    }

    public void setShowAfter(final int showAfter) {
        mShowAfter = showAfter;
    }

}
