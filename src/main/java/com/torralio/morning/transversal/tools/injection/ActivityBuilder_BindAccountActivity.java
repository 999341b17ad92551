/*
 * Dagger module that binds AccountActivitySubcomponentFactory to Injector.Factory<?>, so requests
 * for that factory type receive the given builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.AccountActivitySubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class ActivityBuilder_BindAccountActivity {

    @Binds
    public abstract Injector.Factory<?> bindAccountActivity(AccountActivitySubcomponentFactory builder);
}
