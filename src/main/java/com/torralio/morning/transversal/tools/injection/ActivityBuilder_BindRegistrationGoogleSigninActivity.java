/*
 * Dagger module that binds RegistrationGoogleSigninActivitySubcomponentFactory to
 * Injector.Factory<?>, so requests for that factory type receive the given builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.RegistrationGoogleSigninActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindRegistrationGoogleSigninActivity {

	@Binds
	public abstract Injector.Factory<?> bindRegistrationGoogleSigninActivity(RegistrationGoogleSigninActivitySubcomponentFactory builder);
}
