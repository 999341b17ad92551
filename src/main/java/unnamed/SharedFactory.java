package unnamed;

import android.content.Context;

import com.torralio.morning.transversal.tools.injection.ErrorModule;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: userAccountStoreProvider [userServiceModule](parserProvider, contextFactory3, errorHandlerProvider)
 *   0: appLaunchProvider [appModule](httpClient, userContextProvider, visibilityTracker)
 *   1: visibilityTracker(httpClient, deviceStorage, visibilityHelperProvider)
 *   2: advertisingIdProvider [confModule](httpClient, advertisingLocal, contextProviderLocal3)
 *   3: sharedFactory(httpClient, deviceStorage, clockProvider)
 *   4: errorHandlerProvider [errorModule](httpClient, lazyHolder, analyticsProvider)
 *   5: adLoaderProvider [googleAdsModule](httpClient, errorHandlerProvider, adsConfigProvider)
 */
public final class SharedFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public SharedFactory(Provider arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2};
        this.index = arg3;
    }

    public SharedFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3};
        this.index = -1;
    }

    public SharedFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3};
        this.index = arg4;
    }

    @Override
    public Object get() {
        switch (index) {
            case 4:
                return ((ErrorModule) module).provideAppResources((Context) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
