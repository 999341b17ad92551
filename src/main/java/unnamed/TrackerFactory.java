package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   2: trackerFactory(httpClient, lazyHolder, analyticsProvider, contextProviderLocal10, cmpServiceProvider, notificationProvider, contextServiceProvider)
 */
public final class TrackerFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public TrackerFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6, int arg7) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3, arg4, arg5, arg6};
        this.index = arg7;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
