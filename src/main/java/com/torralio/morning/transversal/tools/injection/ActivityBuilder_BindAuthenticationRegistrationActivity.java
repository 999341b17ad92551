package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.AuthenticationRegistrationActivitySubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class ActivityBuilder_BindAuthenticationRegistrationActivity {

    /**
     * Exposes the authentication registration activity subcomponent factory as a generic
     * Injector.Factory.
     */
    @Binds
    public abstract Injector.Factory<?> bindAuthenticationRegistrationActivity(AuthenticationRegistrationActivitySubcomponentFactory builder);
}
