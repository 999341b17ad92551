/*
 * Dagger module that binds ResetPasswordActivitySubcomponentFactory to Injector.Factory<?>, so
 * requests for that factory type get this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.ResetPasswordActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindResetPasswordActivity {

    @Binds
    public abstract Injector.Factory<?> bindResetPasswordActivity(ResetPasswordActivitySubcomponentFactory builder);
}
