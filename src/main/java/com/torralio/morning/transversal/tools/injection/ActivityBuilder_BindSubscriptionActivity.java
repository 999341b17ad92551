/*
 * Dagger module that installs a subcomponent for SubscriptionActivity and adds its factory to the
 * class-keyed map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.morning.account.ui.activities.SubscriptionActivity;

@Module(subcomponents = ActivityBuilder_BindSubscriptionActivity.SubscriptionActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSubscriptionActivity {

	/**
	 * The entry is keyed by SubscriptionActivity.class, so an injector lookup by that activity's
	 * class resolves to this generated factory.
	 */
	@Binds
	@IntoMap
	@ClassKey(SubscriptionActivity.class)
	abstract AndroidInjector.Factory<?> bindSubscriptionActivity(SubscriptionActivitySubcomponent.Factory builder);

	@Subcomponent
	public interface SubscriptionActivitySubcomponent extends AndroidInjector<SubscriptionActivity> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<SubscriptionActivity> {
		}
	}
}
