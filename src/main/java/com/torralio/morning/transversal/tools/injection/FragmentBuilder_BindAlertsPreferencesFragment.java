/*
 * Dagger module that installs a subcomponent for AlertsPreferencesFragment and contributes its
 * factory to the class-keyed map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.AlertsPreferencesFragment;


@Module(subcomponents = FragmentBuilder_BindAlertsPreferencesFragment.AlertsPreferencesFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindAlertsPreferencesFragment {

	/**
	 * The ClassKey ties this factory to AlertsPreferencesFragment, so the fragment's injector is
	 * resolved from its class during injection.
	 */
	@Binds
	@IntoMap
	@ClassKey(AlertsPreferencesFragment.class)
	abstract AndroidInjector.Factory<?> bindAlertsPreferencesFragment(AlertsPreferencesFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface AlertsPreferencesFragmentSubcomponent extends AndroidInjector<AlertsPreferencesFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<AlertsPreferencesFragment> {
		}
	}
}
