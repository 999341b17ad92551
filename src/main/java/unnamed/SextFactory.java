package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: appInitializerProvider [appModule](appMetadataProvider, startupManagerProvider, configurationManagerProvider, deviceStorage)
 *   1: accountNavigationDeps(accountManagerProvider, userStatusProvider, navigatorProvider, routeControllerProvider)
 *   2: cmpRepositoryProvider [cmpModule](cmpConfigProvider, errorHandlerProvider, cmpApiProvider, parserProvider)
 *   3: confStorageLocal [confModule](confSourcesProvider, advertisingIdProvider, deviceStorage, errorHandlerProvider)
 *   4: configurationManagerProvider [configurationModule](localConfProvider, apiServiceLocal, lazyHolder, userInfoServiceProvider)
 *   5: sextFactory(cacheProvider, serviceNetworkProvider, userInterceptorProvider, contextProviderLocal2)
 *   6: userRemoteLocal [userServiceModule](parserProvider, settingsSource, userApiProvider, errorHandlerProvider)
 *   7: userStatusProvider [userServiceModule](settingsSource, userManagerProvider, userRepositoryProvider, userSubscriptionProvider)
 */
public final class SextFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public SextFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3};
        this.index = arg4;
    }

    public SextFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, int arg5) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4};
        this.index = arg5;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
