package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.PreferencesActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindPreferencesActivity {

    /**
     * Exposes the preferences activity subcomponent factory as a generic Injector.Factory.
     */
    @Binds
    public abstract Injector.Factory<?> bindPreferencesActivity(PreferencesActivitySubcomponentFactory builder);
}
