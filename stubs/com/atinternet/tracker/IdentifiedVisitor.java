// Stand-in for AT Internet's identified visitor (com.atinternet.tracker.IdentifiedVisitor), which Maven
// Central does not serve.
package com.atinternet.tracker;

public class IdentifiedVisitor {

    private final Tracker tracker;

    IdentifiedVisitor(Tracker tracker) {
        this.tracker = tracker;
    }

    public Tracker set(String visitorId) {
        tracker.identifiedVisitor = visitorId;
        return tracker;
    }

    public Tracker set(long visitorId) {
        return set(String.valueOf(visitorId));
    }

    public Tracker unset() {
        tracker.identifiedVisitor = null;
        return tracker;
    }
}
