package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: appLinkHandlerProvider [appModule](httpClient, configurationManagerProvider, appMetadataProvider, navigatorProvider)
 *   19: editorialApiDeps(editorialApiSwitch, serviceNetworkProvider, userInfoServiceProvider, cookieStoreProvider)
 *   24: editorialPreferencesDeps(deviceStorage, clockProvider, editorialSourceFactory, editorialModuleFactory)
 */
public final class CompositeFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    /** The instances handed in when built from values instead of bindings (AppComponent.interceptorDependencies()). */
    public final Object[] values;

    public CompositeFactory(Object arg0, Object arg1, Object arg2, Object arg3) {
        this.module = null;
        this.inputs = new Provider[0];
        this.index = -1;
        this.values = new Object[] {arg0, arg1, arg2, arg3};
    }

    public CompositeFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3};
        this.values = null;
        this.index = arg4;
    }

    public CompositeFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4};
        this.values = null;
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
