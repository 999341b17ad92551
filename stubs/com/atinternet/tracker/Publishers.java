// Stand-in for AT Internet's publisher hits (com.atinternet.tracker.Publishers), which Maven Central does not
// serve.
package com.atinternet.tracker;

public class Publishers {

    private final Tracker tracker;

    Publishers(Tracker tracker) {
        this.tracker = tracker;
    }

    public Publisher add(String campaignId) {
        Publisher publisher = new Publisher(campaignId);
        tracker.events.add(publisher);
        return publisher;
    }
}
