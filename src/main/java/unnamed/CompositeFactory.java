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

    public CompositeFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4};
        this.index = -1;
    }

    public CompositeFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3};
        this.index = arg4;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
