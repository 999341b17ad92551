package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: settingsSourceFactory(lazyHolder, contextListFactory)
 */
public final class SettingsSourceFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public SettingsSourceFactory(Provider arg0, Provider arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
