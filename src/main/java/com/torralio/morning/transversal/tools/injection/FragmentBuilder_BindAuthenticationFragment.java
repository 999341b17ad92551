/*
 * Dagger module that binds AuthenticationFragmentSubcomponentFactory to Injector.Factory<?>, so
 * requests for that factory type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.AuthenticationFragmentSubcomponentFactory;
import unnamed.Injector;

@Module
public abstract class FragmentBuilder_BindAuthenticationFragment {

	@Binds
	public abstract Injector.Factory<?> bindAuthenticationFragment(AuthenticationFragmentSubcomponentFactory builder);
}
