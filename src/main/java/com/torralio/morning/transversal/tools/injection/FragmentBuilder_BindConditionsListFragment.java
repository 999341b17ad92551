/*
 * Dagger module that binds ConditionsListFragmentSubcomponentFactory to Injector.Factory<?>, so
 * requests for that factory type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.ConditionsListFragmentSubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class FragmentBuilder_BindConditionsListFragment {

	@Binds
	public abstract Injector.Factory<?> bindConditionsListFragment(ConditionsListFragmentSubcomponentFactory builder);
}
