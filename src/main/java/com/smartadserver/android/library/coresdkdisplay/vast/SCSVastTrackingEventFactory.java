/*
 * Builds the tracking event list for a VAST video by computing each event's time from the video
 * duration. The constructor does all the work once. It takes a time from the event name, lets a
 * non-null offset replace it, and stores the same event objects, changed in place, in the list
 * that `getTrackingEvents` returns.
 */
package com.smartadserver.android.library.coresdkdisplay.vast;

import androidx.annotation.NonNull;

import com.smartadserver.android.library.coresdkdisplay.components.trackingeventmanager.SCSTrackingEvent;
import com.smartadserver.android.library.coresdkdisplay.components.trackingeventmanager.SCSTrackingEventFactory;
import com.smartadserver.android.library.coresdkdisplay.util.SCSConstants;
import com.smartadserver.android.library.coresdkdisplay.util.SCSTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SCSVastTrackingEventFactory implements SCSTrackingEventFactory {

    /**
     * Event List that will be generated based on the given videoEvents and duration
     */
    @NonNull
    public final ArrayList<SCSTrackingEvent> trackingEvents;

    /* constructors */

    public SCSVastTrackingEventFactory(@NonNull List<SCSVastTrackingEvent> vastTrackingEvents, long duration) {
        ArrayList<SCSTrackingEvent> events = new ArrayList<>();
        for (SCSVastTrackingEvent videoEvent : vastTrackingEvents) {
            // Reset first, so an event with no known name and no offset ends with a time of -1.
            videoEvent.eventTime = -1L;

            // Set event time according to event name, duration and relativeOffset
            SCSConstants.VideoEvent event = SCSConstants.VideoEvent.enumValueFromEventName(videoEvent.eventName);
            if (event != null) {

                // Events at ordinals 3 to 7 map to fixed percentages of the duration
                String timeValue = null;
                switch (event.ordinal()) {
                    case 3:
                        timeValue = "0%";
                        break;

                    case 4:
                        timeValue = "25%";
                        break;

                    case 5:
                        timeValue = "50%";
                        break;

                    case 6:
                        timeValue = "75%";
                        break;

                    case 7:
                        timeValue = "100%";
                        break;

                    default:
                        break;
                }

                // Names outside ordinals 3 to 7 leave `timeValue` null, so the time stays -1
                // unless an offset follows.
                if (timeValue != null) {
                    videoEvent.eventTime = SCSTimeUtil.getTimeFromPercentage(duration, timeValue);
                }
            }

            // Any non-null offset replaces the time taken from the name, even when that time was
            // valid.
            String timeValue = videoEvent.offset;
            if (timeValue != null) {

                // Check if it's been set with a percentage, else as a time string
                int time = -1;
                // An empty offset skips parsing and sets the time to -1. A value the percentage
                // parser rejects with -1 is tried again as a time string.
                if (!timeValue.isEmpty()) {
                    time = SCSTimeUtil.getTimeFromPercentage(duration, timeValue);
                    if (time == -1) {
                        time = SCSTimeUtil.getTimeFromString(timeValue);
                    }
                }

                videoEvent.eventTime = time;
            }

            events.add(videoEvent);
        }

        trackingEvents = events;
    }

    /* getters & setters */

    @NonNull
    @Override
    public final List<SCSTrackingEvent> getTrackingEvents() {
        // Returns the stored list itself, not a copy, so callers see and can change the same
        // instance.
        return trackingEvents;
    }
}
