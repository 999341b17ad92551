// Stand-in for AT Internet's screen hits (com.atinternet.tracker.Screens), which Maven Central does not serve.
package com.atinternet.tracker;

public class Screens {

    private final Tracker tracker;

    Screens(Tracker tracker) {
        this.tracker = tracker;
    }

    public Screen add(String name) {
        Screen screen = new Screen(name);
        tracker.events.add(screen);
        return screen;
    }
}
