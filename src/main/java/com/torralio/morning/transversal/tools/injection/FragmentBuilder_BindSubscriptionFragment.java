/*
 * Dagger module that installs a subcomponent injecting TaggingSubscriptionPreviewFragment and
 * contributes its factory to the class-keyed map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.morning.account.ui.activities.TaggingSubscriptionPreviewFragment;

@Module(subcomponents = FragmentBuilder_BindSubscriptionFragment.SubscriptionFragmentSubcomponent.class)
public abstract class FragmentBuilder_BindSubscriptionFragment {

	/**
	 * The map key is TaggingSubscriptionPreviewFragment.class, so injection for that fragment
	 * resolves to this factory whatever the module's own name says.
	 */
	@Binds
	@IntoMap
	@ClassKey(TaggingSubscriptionPreviewFragment.class)
	abstract AndroidInjector.Factory<?> bindSubscriptionFragment(SubscriptionFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface SubscriptionFragmentSubcomponent extends AndroidInjector<TaggingSubscriptionPreviewFragment> {
		@Subcomponent.Factory
		interface Factory extends AndroidInjector.Factory<TaggingSubscriptionPreviewFragment> {
		}
	}
}
