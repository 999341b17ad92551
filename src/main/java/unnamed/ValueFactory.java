package unnamed;

import android.content.SharedPreferences;

import com.torralio.morning.embedded.EmbeddedContentModule;
import com.torralio.morning.refonte.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: lazyHolder()
 *   0: analyticsConfLocal(lazyHolder)
 *   1: analyticsConfigProvider [analyticsModule](analyticsConfLocal)
 *   2: deviceInfoProvider [appModule](deviceStorage)
 *   3: appVisibilityHelperProvider [appVisibilityModule](visibilityLocal)
 *   4: audioErrorDeps(errorHandlerProvider)
 *   5: messagingValue(messagingCenterProvider)
 *   6: cacheProvider [cacheModule](cacheWarmerLocal)
 *   7: advertisingLocal [confModule](deviceStorage)
 *   8: debugProvider [debugModule](deviceStorage)
 *   10: embeddedConfProvider [embeddedContentModule](lazyHolder)
 *   11: updateStorageValue [forcedUpdateModule](deviceStorage)
 *   12: adsLifecycleValue(lifecycleObserverProvider)
 *   13: audioNavigationDeps(navigatorProvider)
 *   14: cmpNetworkValue(serviceNetworkProvider)
 *   15: settingsAppDeps(appDependenciesFactory)
 *   16: confFeaturesValue(lazyHolder)
 *   17: networkProvider [networkModule](deviceStorage)
 *   18: contextValueFactory(contextProviderLocal5)
 *   19: editorialErrorDeps(errorHandlerProvider)
 *   20: userAccountProvider [userServiceModule](userAccountLocal)
 *   21: userErrorProvider [userServiceModule](errorHandlerProvider)
 *   22: networkErrorLocal [userServiceModule](errorHandlerProvider)
 *   23: confValueFactory(lazyHolder)
 */
public final class ValueFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    /** Set once by the graph when this holder stands for a binding built later (see AppComponent). */
    public Provider delegate;

    public ValueFactory() {
        this.module = null;
        this.inputs = new Provider[0];
        this.index = -1;
    }

    public ValueFactory(Provider arg0, int arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg0};
        this.index = arg1;
    }

    public ValueFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        if (index == -1) {
            return delegate.get();
        }
        switch (index) {
            case 2:
                return new DeviceInfo((SharedPreferences) inputs[0].get());
            case 3:
                return new com.torralio.morning.refonte.feature.cmp.CmpAppVisibilityHelper();
            case 5:
                return new NotificationInterceptor((NotificationHelper) inputs[0].get());
            case 11:
                return inputs[0].get();
            case 10:
                return ((EmbeddedContentModule) module).provideEmbeddedContentConfig((ConfManager<Configuration>) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
