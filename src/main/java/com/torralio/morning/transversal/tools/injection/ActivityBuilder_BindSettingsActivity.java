/*
 * Adds the settings activity's injector factory to Dagger's map of factories keyed by activity
 * class, so injecting that activity is served by the given builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.morning.settings.SettingsActivity;
import unnamed.SettingsActivityBuilder;

/**
 * Binds the injector factory of the settings activity in the dagger component.
 */
@dagger.Module
public abstract class ActivityBuilder_BindSettingsActivity {
    /**
     * Only abstract binding methods are declared, so the module is never instantiated.
     */
    private ActivityBuilder_BindSettingsActivity() {}

    /**
     * The class key must be unique across the map; a second entry for the same activity makes
     * Dagger reject the graph.
     */
    @Binds
    @IntoMap
    @ClassKey(SettingsActivity.class)
    public abstract AndroidInjector.Factory<?> bindSettingsActivityBuilder(SettingsActivityBuilder builder);
}
