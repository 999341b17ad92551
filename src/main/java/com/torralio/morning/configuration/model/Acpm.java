package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Acpm configuration
 */
public class Acpm {

    /**
     * True if the Acpm is processed, false otherwise.
     */
    public final boolean mActive;

    /**
     * Constructor.
     *
     * @param active True if the Acpm is processed, false otherwise.
     */
    @JsonCreator
    public Acpm(@JsonProperty("active") boolean active) {
        // Set once during deserialization. The field is final, so the flag cannot change
        // afterwards.
        this.mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }
}
