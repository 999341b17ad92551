/*
 * Dagger module that binds DisplayResetPasswordFragmentSubcomponentFactory to Injector.Factory<?>,
 * so requests for that factory type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.DisplayResetPasswordFragmentSubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class FragmentBuilder_BindDisplayResetPasswordFragment {

	@Binds
	public abstract Injector.Factory<?> bindDisplayResetPasswordFragment(DisplayResetPasswordFragmentSubcomponentFactory builder);
}
