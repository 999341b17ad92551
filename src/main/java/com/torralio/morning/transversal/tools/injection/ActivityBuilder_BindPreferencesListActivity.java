package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.PreferencesListActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindPreferencesListActivity {

    /**
     * Exposes the preferences list activity subcomponent factory as a generic Injector.Factory.
     */
    @Binds
    public abstract Injector.Factory<?> bindPreferencesListActivity(PreferencesListActivitySubcomponentFactory builder);
}
