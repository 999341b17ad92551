package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: purchaseServiceProvider [subscriptionServiceModule](purchaselyConfigProvider, subscriptionSettingsFactory, subscriptionServiceProvider, receiptStoreProvider, subscriptionStorageProvider, errorHandlerProvider)
 *   1: cmpConfigFactory(lazyHolder, analyticsProvider, dispatcherProvider, debugProvider, settingsRepositoryProvider, contextProviderLocal9)
 *   2: adsConfigLocal(lazyHolder, userInfoServiceProvider, debugProvider, cmpServiceProvider, errorHandlerProvider, contextProviderLocal16)
 */
public final class HexFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public HexFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, int arg6) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3, arg4, arg5};
        this.index = arg6;
    }

    public HexFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4, arg5, arg6};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            case 1:
                // The consent settings are the configuration's (its cmp part).
                return inputs[0].get();
            default:
                throw new AssertionError(index);
        }
    }
}
