// Stand-in for the AT Internet tracker (com.atinternet.tracker.Tracker), which Maven Central does not serve.
// Only the members the app calls. It collects a hit (params, screens, gestures, custom objects, visitor,
// ads) and on dispatch() writes it to the log and starts afresh; nothing is sent.
package com.atinternet.tracker;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "ATInternet";

    private final Map<String, Object> configuration;

    final Map<String, String> params = new LinkedHashMap<>();

    final List<Object> events = new ArrayList<>();

    final List<Map<String, Object>> customObjects = new ArrayList<>();

    String identifiedVisitor;

    private final Screens screens = new Screens(this);

    private final Gestures gestures = new Gestures(this);

    private final CustomObjects customObjectsBuilder = new CustomObjects(this);

    private final IdentifiedVisitor identifiedVisitorBuilder = new IdentifiedVisitor(this);

    private final SelfPromotions selfPromotions = new SelfPromotions(this);

    private final Publishers publishers = new Publishers(this);

    public Tracker(Context context, Map<String, Object> configuration) {
        this.configuration = new HashMap<>(configuration);
    }

    public Tracker setParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Screens Screens() {
        return screens;
    }

    public Gestures Gestures() {
        return gestures;
    }

    public CustomObjects CustomObjects() {
        return customObjectsBuilder;
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return identifiedVisitorBuilder;
    }

    public SelfPromotions SelfPromotions() {
        return selfPromotions;
    }

    public Publishers Publishers() {
        return publishers;
    }

    /** Logs the collected hit and clears it. */
    public void dispatch() {
        Log.d(TAG, "hit site=" + configuration.get("site") + " visitor=" + identifiedVisitor + " params=" + params
                + " events=" + events + " customObjects=" + customObjects);
        params.clear();
        events.clear();
        customObjects.clear();
    }
}
