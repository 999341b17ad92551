package unnamed;

import android.content.Context;

import com.torralio.morning.transversal.tools.injection.AppModule;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: appMetadataProvider [appModule](httpClient, userInfoServiceProvider, userInterceptorProvider, errorHandlerProvider)
 *   1: adFactoryDeps(httpClient, adLoaderProvider, adsConfigProvider, errorHandlerProvider)
 *   2: editorialCacheDeps(httpClient, editorialSourceFactory, errorHandlerProvider, parserProvider)
 *   3: userApiLocal [serviceNetworkModule](httpClient, cookieStoreProvider, serviceHeadersFactory, serviceNetworkProvider)
 */
public final class ServiceFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ServiceFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3};
        this.index = arg4;
    }

    public ServiceFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, int arg5) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4};
        this.index = arg5;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return ((AppModule) module).provideAppMetadata((Context) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
