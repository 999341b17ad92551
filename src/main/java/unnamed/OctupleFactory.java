package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: settingsDeps(contextFactory1, lazyHolder, contextProviderLocal8, dispatcherProvider, appLaunchProvider, debugProvider, userInfoServiceProvider, embeddedContentServiceProvider)
 *   1: purchaselyDeps(httpClient, purchaselyConfigurationProvider, purchaselyNavigatorProvider, userInfoServiceProvider, purchaseManagerProvider, clockProvider, embeddedAnalyticsProvider, errorHandlerProvider)
 */
public final class OctupleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public OctupleFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6, Provider arg7, int arg8) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7};
        this.index = arg8;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
