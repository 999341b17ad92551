/*
 * Dagger module that declares a subcomponent for injecting SubscriptionAuthenticationActivity and
 * registers its factory in the class-keyed multibound map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.subscription.view.SubscriptionAuthenticationActivity;

@Module(subcomponents = ActivityBuilder_BindAuthenticationRegistrationActivity.SubscriptionAuthenticationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAuthenticationRegistrationActivity {

    /**
     * Keyed by SubscriptionAuthenticationActivity.class; Dagger generates the Factory
     * implementation, and the map lets injection find it from the activity's class alone.
     */
    @Binds
    @IntoMap
    @ClassKey(SubscriptionAuthenticationActivity.class)
    abstract AndroidInjector.Factory<?> bindAuthenticationRegistrationActivity(SubscriptionAuthenticationActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface SubscriptionAuthenticationActivitySubcomponent extends AndroidInjector<SubscriptionAuthenticationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubscriptionAuthenticationActivity> {
        }
    }
}
