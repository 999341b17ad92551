// Stand-in for AT Internet's custom objects (com.atinternet.tracker.CustomObjects), which Maven Central does
// not serve. Each added map goes with the next dispatched hit.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class CustomObjects {

    private final Tracker tracker;

    CustomObjects(Tracker tracker) {
        this.tracker = tracker;
    }

    public Tracker add(Map<String, Object> object) {
        tracker.customObjects.add(new HashMap<>(object));
        return tracker;
    }
}
