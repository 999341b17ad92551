/*
 * Dagger module that exposes CustomBrowserActivitySubcomponentFactory as a wildcard
 * AndroidInjector.Factory.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;

import unnamed.CustomBrowserActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindCustomBrowserActivity {

    private ActivityBuilder_BindCustomBrowserActivity() {}

    @Binds
    public abstract AndroidInjector.Factory<?> bindCustomBrowserActivityInjector(CustomBrowserActivitySubcomponentFactory builder);
}
