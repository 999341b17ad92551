/*
 * Sends ACPM audience hits through the Tagger library, gated on a flag in the app configuration.
 * init hands the Android context to Tagger, and track sends a hit only when isAcpmActivated finds
 * the flag set.
 */
package com.torralio.morning.analytics;

import android.content.Context;

import com.torralio.morning.configuration.manager.ConfigurationManager;

import fr.acpm.mesure.library.android.Tagger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AcpmAnalytics {

    private ConfigurationManager configurationManager;

    @Inject
    public AcpmAnalytics(ConfigurationManager configurationManager) {
        this.configurationManager = configurationManager;
    }

    public void init(Context context) {
        Tagger.init(context);
    }

    public void track() {
        if (isAcpmActivated()) {
            Tagger.send("YOUR_ACPM_SITE_ID");
        }
    }

    /**
     * Returns false when any link of the configuration chain down to the ACPM section is null.
     * Otherwise it returns that section's isActive value, read again from the manager on each
     * call.
     */
    private Boolean isAcpmActivated() {

        Boolean activated = false;

        if (configurationManager.getConfiguration() != null && configurationManager.getConfiguration().getApplication() != null
            && configurationManager.getConfiguration().getApplication().getTracking() != null
            && configurationManager.getConfiguration().getApplication().getTracking().getAcpm() != null) {
            activated = configurationManager.getConfiguration().getApplication().getTracking().getAcpm().isActive();
        }

        return activated;
    }

}
