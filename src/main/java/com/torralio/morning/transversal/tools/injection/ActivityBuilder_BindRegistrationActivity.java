package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.RegistrationActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindRegistrationActivity {

	/**
	 * Exposes the registration activity subcomponent factory as a generic Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindRegistrationActivity(RegistrationActivitySubcomponentFactory builder);
}
