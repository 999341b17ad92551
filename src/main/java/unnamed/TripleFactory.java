package unnamed;

import com.torralio.morning.refonte.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: updateNavigationDeps(lazyHolder, navigatorProvider)
 *   0: analyticsPreferencesProvider [analyticsModule](deviceStorage, cmpServiceProvider)
 *   3: notificationProvider [messagingModule](messagingProvider, resourcesFactory)
 *   4: networkMonitorProvider [networkModule](connectivityProvider, networkErrorLocal)
 *   5: serviceNetworkProvider [serviceNetworkModule](serviceNetworkLocal, userInterceptorProvider)
 *   6: receiptStoreProvider [subscriptionServiceModule](subscriptionStorageProvider, errorHandlerProvider)
 */
public final class TripleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public TripleFactory(Provider arg0, Provider arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1};
        this.index = -1;
    }

    public TripleFactory(Object arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg3;
    }

    @Override
    public Object get() {
        switch (index) {
            case -1:
                // The update screen's navigator: the store pages the configuration names.
                return new AppUpdaterNavigator((ConfManager<Configuration>) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
