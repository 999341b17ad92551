/*
 * Dagger module that installs a subcomponent for RestorePurchaseFragment and contributes its
 * factory to the class-keyed map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.RestorePurchaseFragment;


@Module(subcomponents = FragmentBuilder_BindRestorePurchaseFragment.RestorePurchaseFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindRestorePurchaseFragment {

	/**
	 * The map key is RestorePurchaseFragment.class; Dagger generates the Factory implementation
	 * and binds it as the value of this entry.
	 */
	@Binds
	@IntoMap
	@ClassKey(RestorePurchaseFragment.class)
	abstract AndroidInjector.Factory<?> bindRestorePurchaseFragment(RestorePurchaseFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface RestorePurchaseFragmentSubcomponent extends AndroidInjector<RestorePurchaseFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<RestorePurchaseFragment> {
		}
	}
}
