package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mediametrie configuration.
 */
public class Mediametrie {

    /**
     * Url to set for Mediametrie.
     */
    public final String mUrl;

    /**
     * True if the Mediametrie processed, false otherwise.
     */
    public final boolean mActive;

    /**
     * Constructor.
     *
     * @param active True if the Mediametrie is processed, false otherwise.
     * @param url Url to set for Mediametrie.
     */
    @JsonCreator
    public Mediametrie(@JsonProperty("active") boolean active,
                       @JsonProperty("url") String url) {
        // Both fields are final and set only here. By default, a missing "url" leaves the url null
        // and a missing "active" gives false.
        this.mActive = active;
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isActive() {
        return mActive;
    }
}
