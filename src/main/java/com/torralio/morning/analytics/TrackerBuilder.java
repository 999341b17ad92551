/*
 * Builds an AT Internet Tracker for the application context from a fixed configuration map.
 * buildInstance gets the map from getTrackerConfiguration, which reads the log subdomain and the
 * site id from string resources and hard-codes every other entry. It then passes both the context
 * and the map to the Tracker constructor. Each call creates a new map and a new Tracker.
 */
package com.torralio.morning.analytics;

import android.content.Context;

import com.atinternet.tracker.Tracker;
import com.torralio.morning.R;

import java.util.HashMap;

public class TrackerBuilder {

    // region members

    private Context applicationContext;

    // endregion

    // region constructors

    public TrackerBuilder(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    // endregion

    // region package-private methods

    Tracker buildInstance() {
        HashMap<String, Object> configuration = getTrackerConfiguration(applicationContext);
        return new Tracker(applicationContext, configuration);
    }

    // endregion

    // region private methods

    private HashMap<String, Object> getTrackerConfiguration(Context ctx) {
        HashMap<String, Object> configuration = new HashMap<>();
        // Only this entry and the site id below come from resources; all other entries are
        // literals.
        configuration.put("log", ctx.getString(R.string.xiti_subdomain));
        configuration.put("logSSL", "logs");
        configuration.put("domain", "xiti.com");
        configuration.put("pixelPath", "/hit.xiti");
        configuration.put("site", ctx.getString(R.string.xiti_site_id));
        configuration.put("secure", false);
        configuration.put("identifier", "androidId");
        configuration.put("enableCrashDetection", true);
        configuration.put("plugins", "tvtracking");
        configuration.put("storage", "required");
        configuration.put("hashUserId", false);
        configuration.put("persistIdentifiedVisitor", true);
        configuration.put("tvtURL", "");
        configuration.put("tvtVisitDuration", 10);
        configuration.put("campaignLastPersistence", false);
        configuration.put("campaignLifetime", 30);
        configuration.put("sessionBackgroundDuration", 10);
        return configuration;
    }

    // endregion
}
