package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.PreferencesListFragmentSubcomponentFactory;

@Module
public abstract class FragmentBuilder_BindPreferencesListFragment {

	/**
	 * Exposes the preferences list fragment subcomponent factory as a generic Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindPreferencesListFragment(PreferencesListFragmentSubcomponentFactory builder);
}
