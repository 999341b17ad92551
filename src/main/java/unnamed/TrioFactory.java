package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: subscriptionServiceProvider [subscriptionServiceModule](subscriptionStorageProvider, subscriptionSettingsFactory, errorHandlerProvider)
 *   12: settingsTrio(deviceStorage, settingsDepsInstance, clockProvider)
 */
public final class TrioFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public TrioFactory(Provider arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2};
        this.index = arg3;
    }

    public TrioFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3};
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
