package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   3: embeddedContentServiceProvider [embeddedContentServiceModule](embeddedServiceChain)
 *   11: embeddedServiceChain(embeddedServiceSource)
 *   12: accountNavigatorProvider [forcedUpdateModule](accountNavigationDeps)
 *   13: updateConfChain [forcedUpdateModule](updateConfLink)
 *   14: updateStorageChain [forcedUpdateModule](updateStorageValue)
 *   17: adsUserProvider [googleAdsModule](adsUserDeps)
 *   18: adFactoryProvider [googleAdsModule](adFactoryDeps)
 *   19: adsPreferencesProvider [googleAdsModule](adsPreferencesDeps)
 *   20: adsManagerProvider [googleAdsModule](adsManagerDeps)
 */
public final class ChainFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ChainFactory(int arg0, Provider arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg1};
        this.index = arg0;
    }

    public ChainFactory(int arg0, Object arg1, Provider arg2) {
        this.module = arg1;
        this.inputs = new Provider[] {arg2};
        this.index = arg0;
    }

    @Override
    public Object get() {
        switch (index) {
            case 13:
                // The forced update's configuration.
                return inputs[0].get();
            case 14:
                // The forced update's storage.
                return inputs[0].get();
            default:
                throw new AssertionError(index);
        }
    }
}
