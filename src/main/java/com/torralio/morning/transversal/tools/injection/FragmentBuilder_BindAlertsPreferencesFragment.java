package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.AlertsPreferencesFragmentSubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class FragmentBuilder_BindAlertsPreferencesFragment {

	/**
	 * Exposes the alerts preferences fragment subcomponent factory as a generic Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindAlertsPreferencesFragment(AlertsPreferencesFragmentSubcomponentFactory builder);
}
