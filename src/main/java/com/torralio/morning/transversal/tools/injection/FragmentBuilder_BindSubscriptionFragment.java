package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.SubscriptionFragmentSubcomponentFactory;

@Module
public abstract class FragmentBuilder_BindSubscriptionFragment {

	/**
	 * Exposes the subscription fragment subcomponent factory as a generic Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindSubscriptionFragment(SubscriptionFragmentSubcomponentFactory builder);
}
