/*
 * Dagger module that binds DisplayRequestPasswordFragmentSubcomponentFactory to
 * Injector.Factory<?>, so requests for that factory type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.DisplayRequestPasswordFragmentSubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class FragmentBuilder_BindDisplayRequestPasswordFragment {

	@Binds
	public abstract Injector.Factory<?> bindDisplayRequestPasswordFragment(DisplayRequestPasswordFragmentSubcomponentFactory builder);
}
