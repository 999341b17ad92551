/*
 * Converts a count of seconds into whole minutes and rounds any partial minute up, so 61 seconds
 * gives 2 and 60 gives 1.
 */
package com.torralio.morning.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DurationConverter {

    private final static int SECONDS_PER_MINUTES = 60;

    @Inject
    public DurationConverter() {
    }

    int convertToMinutesWithUpRounding(int s) {
        return (int) Math.ceil((float) s / (float) SECONDS_PER_MINUTES);
    }
}
