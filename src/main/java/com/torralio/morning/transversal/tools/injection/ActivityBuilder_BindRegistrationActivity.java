/*
 * Dagger module that installs a subcomponent for RegistrationActivity and adds its factory to the
 * class-keyed map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.RegistrationActivity;

@Module(subcomponents = ActivityBuilder_BindRegistrationActivity.RegistrationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindRegistrationActivity {

	/**
	 * The map key is RegistrationActivity.class; Dagger generates the Factory's implementation and
	 * supplies it here as the bound value.
	 */
	@Binds
	@IntoMap
	@ClassKey(RegistrationActivity.class)
	abstract AndroidInjector.Factory<?> bindRegistrationActivity(RegistrationActivitySubcomponent.Factory builder);

	@Subcomponent
	public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<RegistrationActivity> {
		}
	}
}
