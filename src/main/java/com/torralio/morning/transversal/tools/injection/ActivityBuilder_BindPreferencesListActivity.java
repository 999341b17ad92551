/*
 * Dagger module that installs a subcomponent for PreferencesListActivity and contributes its
 * factory to the map of AndroidInjector factories keyed by class.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.PreferencesListActivity;


@Module(subcomponents = ActivityBuilder_BindPreferencesListActivity.PreferencesListActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPreferencesListActivity {

    /**
     * The ClassKey ties this factory to PreferencesListActivity, so the activity's injector is
     * found by its class when it requests injection.
     */
    @Binds
    @IntoMap
    @ClassKey(PreferencesListActivity.class)
    abstract AndroidInjector.Factory<?> bindPreferencesListActivity(PreferencesListActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PreferencesListActivitySubcomponent extends AndroidInjector<PreferencesListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreferencesListActivity> {
        }
    }
}
