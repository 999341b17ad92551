/*
 * Jackson-mapped model holding one boolean, read from the JSON field "active" and exposed through
 * a getter and setter.
 */
package com.torralio.morning.edition.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserVoice {

    @JsonProperty("active")
    private boolean mActive;

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }
}
