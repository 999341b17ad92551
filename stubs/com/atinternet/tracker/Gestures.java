// Stand-in for AT Internet's gesture hits (com.atinternet.tracker.Gestures), which Maven Central does not serve.
package com.atinternet.tracker;

public class Gestures {

    private final Tracker tracker;

    Gestures(Tracker tracker) {
        this.tracker = tracker;
    }

    public Gesture add(String name) {
        Gesture gesture = new Gesture(name);
        tracker.events.add(gesture);
        return gesture;
    }
}
