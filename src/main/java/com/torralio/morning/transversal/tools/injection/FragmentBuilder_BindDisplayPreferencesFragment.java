/*
 * Dagger module that binds DisplayPreferencesFragmentSubcomponentFactory to Injector.Factory<?>,
 * so requests for that factory type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.DisplayPreferencesFragmentSubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class FragmentBuilder_BindDisplayPreferencesFragment {

	@Binds
	public abstract Injector.Factory<?> bindDisplayPreferencesFragment(DisplayPreferencesFragmentSubcomponentFactory builder);
}
