package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.SubscriptionRegistrationActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindSubscriptionRegistrationActivity {

	/**
	 * Exposes the subscription registration activity subcomponent factory as a generic
	 * Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindSubscriptionRegistrationActivity(SubscriptionRegistrationActivitySubcomponentFactory builder);
}
