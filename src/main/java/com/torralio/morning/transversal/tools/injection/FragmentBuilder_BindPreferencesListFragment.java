/*
 * Dagger module that installs a subcomponent for PreferencesListFragment and contributes its
 * factory to the class-keyed map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.PreferencesListFragment;


@Module(subcomponents = FragmentBuilder_BindPreferencesListFragment.PreferencesListFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindPreferencesListFragment {

	/**
	 * The map key is PreferencesListFragment.class, so the fragment's injector is looked up by its
	 * class when it requests injection.
	 */
	@Binds
	@IntoMap
	@ClassKey(PreferencesListFragment.class)
	abstract AndroidInjector.Factory<?> bindPreferencesListFragment(PreferencesListFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface PreferencesListFragmentSubcomponent extends AndroidInjector<PreferencesListFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<PreferencesListFragment> {
		}
	}
}
