/*
 * Registers a Dagger subcomponent that injects SubscriptionPreviewActivity. The abstract binding
 * puts the subcomponent's factory into a map keyed by the activity class, so dagger.android can
 * find the right injector for that activity at runtime.
 */
package com.torralio.morning.transversal.tools.injection;

import com.torralio.android.account.subscription.view.SubscriptionPreviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents =
        ActivityBuilder_BindSubscriptionPreviewActivity.SubscriptionPreviewActivitySubcomponent.class)
public abstract class ActivityBuilder_BindSubscriptionPreviewActivity {
    /**
     * The private constructor blocks instantiation; Dagger reads only the annotations and abstract
     * methods.
     */
    private ActivityBuilder_BindSubscriptionPreviewActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SubscriptionPreviewActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SubscriptionPreviewActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface SubscriptionPreviewActivitySubcomponent
            extends AndroidInjector<SubscriptionPreviewActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SubscriptionPreviewActivity> {
        }
    }
}
