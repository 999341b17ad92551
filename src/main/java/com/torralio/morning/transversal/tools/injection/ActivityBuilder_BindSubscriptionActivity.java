package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.SubscriptionActivitySubcomponentFactory;

@Module
public abstract class ActivityBuilder_BindSubscriptionActivity {

	/**
	 * Exposes the subscription activity subcomponent factory as a generic Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindSubscriptionActivity(SubscriptionActivitySubcomponentFactory builder);
}
