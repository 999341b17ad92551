/*
 * Holds the tracking configuration in final fields set by the Jackson constructor, which receives
 * the mediametrie, xiti, amplitude, batch and acpm sections of the JSON. The getters return these
 * sections as stored.
 */
package com.torralio.morning.configuration.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Tracking contains tracking configuration as json.
 */
public class Tracking {

    /**
     * Mediametrie configuration.
     */
    public final Mediametrie mMediametrie;

    /**
     * Xiti configuration.
     */
    public final Xiti xiti;

    /**
     * Like the other sections, null when its JSON key is absent.
     */
    public final AmplitudeTracking amplitude;

    public final BatchTracking batch;

    /**
     * Acpm configuration.
     */
    public final Acpm acpm;

    /**
     * Constructor.
     *
     * @param mediametrie The Mediametrie configuration.
     * @param xiti the Xiti configuration.
     */
    @JsonCreator
    public Tracking(@JsonProperty("mediametrie") Mediametrie mediametrie,
                    @JsonProperty("xiti") Xiti xiti,
                    @JsonProperty("amplitude") AmplitudeTracking amplitude,
                    @JsonProperty("batch") BatchTracking batch,
                    @JsonProperty("acpm") Acpm acpm) {
        // Each argument is stored as given with no null check, so callers of the getters must
        // handle a missing section.
        mMediametrie = mediametrie;
        this.xiti = xiti;
        this.amplitude = amplitude;
        this.batch = batch;
        this.acpm = acpm;
    }

    public Acpm getAcpm() {
        return acpm;
    }

    public AmplitudeTracking getAmplitude() {
        return amplitude;
    }

    public BatchTracking getBatch() {
        return batch;
    }

    public Mediametrie getMediametrie() {
        return mMediametrie;
    }

    public Xiti getXiti() {
        return xiti;
    }
}
