/*
 * Dagger module that declares a subcomponent for injecting AuthenticationActivity and registers
 * that subcomponent's factory in the class-keyed multibound map of AndroidInjector factories.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.AuthenticationActivity;

@Module(subcomponents = ActivityBuilder_BindAuthenticationActivity.AuthenticationActivitySubcomponent.class)
public abstract class ActivityBuilder_BindAuthenticationActivity {

    /**
     * The entry is keyed by AuthenticationActivity.class, so an injector lookup by the activity's
     * class resolves to this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(AuthenticationActivity.class)
    abstract AndroidInjector.Factory<?> bindAuthenticationActivity(AuthenticationActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AuthenticationActivity> {
        }
    }
}
