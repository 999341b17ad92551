package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.AuthenticationActivitySubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class ActivityBuilder_BindAuthenticationActivity {

    /**
     * Exposes the authentication activity subcomponent factory as a generic Injector.Factory.
     */
    @Binds
    public abstract Injector.Factory<?> bindAuthenticationActivity(AuthenticationActivitySubcomponentFactory builder);
}
