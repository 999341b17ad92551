/*
 * Dagger module that binds RegistrationFragmentSubcomponentFactory to Injector.Factory<?>, so
 * requests for that type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.RegistrationFragmentSubcomponentFactory;

@Module
public abstract class FragmentBuilder_BindRegistrationFragment {

	@Binds
	public abstract Injector.Factory<?> bindRegistrationFragment(RegistrationFragmentSubcomponentFactory builder);
}
