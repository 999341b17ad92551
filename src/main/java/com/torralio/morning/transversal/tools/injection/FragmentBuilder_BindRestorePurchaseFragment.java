package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.RestorePurchaseFragmentSubcomponentFactory;

@Module
public abstract class FragmentBuilder_BindRestorePurchaseFragment {

	/**
	 * Exposes the restore purchase fragment subcomponent factory as a generic Injector.Factory.
	 */
	@Binds
	public abstract Injector.Factory<?> bindRestorePurchaseFragment(RestorePurchaseFragmentSubcomponentFactory builder);
}
