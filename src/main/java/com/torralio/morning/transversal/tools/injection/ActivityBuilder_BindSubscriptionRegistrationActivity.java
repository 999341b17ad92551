/*
 * Dagger module that declares a subcomponent for SubscriptionRegistrationActivity and registers
 * its factory in the class-keyed multibound map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.subscription.view.SubscriptionRegistrationActivity;

@Module(subcomponents = ActivityBuilder_BindSubscriptionRegistrationActivity.SubscriptionRegistrationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSubscriptionRegistrationActivity {

	/**
	 * Keyed by SubscriptionRegistrationActivity.class; a duplicate key among the contributions to
	 * this map fails at Dagger compile time.
	 */
	@Binds
	@IntoMap
	@ClassKey(SubscriptionRegistrationActivity.class)
	abstract AndroidInjector.Factory<?> bindSubscriptionRegistrationActivity(SubscriptionRegistrationActivitySubcomponent.Factory builder);

	/**
	 * Listing this subcomponent in the module annotation makes it a child of the component that
	 * includes the module.
	 */
	@Subcomponent
	public interface SubscriptionRegistrationActivitySubcomponent extends AndroidInjector<SubscriptionRegistrationActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SubscriptionRegistrationActivity> {
		}
	}
}
