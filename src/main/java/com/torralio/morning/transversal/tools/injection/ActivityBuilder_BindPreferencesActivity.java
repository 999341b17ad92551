/*
 * Dagger module that installs a subcomponent for PreferencesActivity and contributes its factory
 * to the map of AndroidInjector factories keyed by class.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import com.torralio.android.account.ui.PreferencesActivity;


@Module(subcomponents = ActivityBuilder_BindPreferencesActivity.PreferencesActivitySubcomponent.class)
public abstract class ActivityBuilder_BindPreferencesActivity {

    /**
     * The ClassKey ties this factory to PreferencesActivity, and a second map entry with the same
     * key would fail at Dagger compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(PreferencesActivity.class)
    abstract AndroidInjector.Factory<?> bindPreferencesActivity(PreferencesActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PreferencesActivitySubcomponent extends AndroidInjector<PreferencesActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PreferencesActivity> {
        }
    }
}
