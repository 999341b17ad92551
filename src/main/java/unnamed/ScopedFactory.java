package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: analyticsConsentProvider [analyticsModule](deviceStorage, cmpServiceProvider)
 *   1: appVersionTrackerProvider [appVersionTrackingModule](visibilityTracker, deviceStorage)
 *   2: userApiProvider [serviceNetworkModule](userApiLocal, parserProvider)
 */
public final class ScopedFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ScopedFactory(Object arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg3;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
