package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   15: settingsDependenciesProvider [settingsModule](settingsAppDeps)
 *   16: settingsNavigatorProvider [settingsModule](settingsNavigationDeps)
 *   17: subscriptionSettingsFactory [settingsModule](subscriptionSettingsDeps)
 */
public final class SettingsBindingFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public SettingsBindingFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
