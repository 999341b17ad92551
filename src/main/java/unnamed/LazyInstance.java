package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   9: serviceNetworkLocal [serviceNetworkModule](quintFactory)
 *   12: settingsDepsInstance [settingsModule](settingsDeps)
 *   13: settingsStateProvider [settingsModule](settingsStateSource)
 *   14: settingsSource [settingsModule](settingsSourceFactory)
 *   20: ?(userInfoService)
 */
public final class LazyInstance implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    /** The instance handed in when built from a value instead of a binding. */
    public Object value;

    public LazyInstance(int arg0, Object arg1) {
        this.module = null;
        this.inputs = new Provider[] {};
        this.index = arg0;
        this.value = arg1;
    }

    public LazyInstance(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        if (value != null) {
            return value;
        }
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
