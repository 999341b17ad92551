package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: apiServiceLocal [appModule](httpClientBuilderProvider, parserProvider)
 *   1: cmpStorageLocal [cmpModule](cmpConfigProvider, deviceStorage)
 *   2: cookieStorageProvider [cookieModule](deviceStorage, cookieParserLocal)
 *   3: embeddedTemplateProvider [embeddedContentModule](embeddedContentProvider, lazyHolder)
 *   4: forcedUpdateFlowFactory(updateNavigatorProvider, forcedUpdateProvider)
 *   5: adsErrorDeps(adsConfigProvider, errorHandlerProvider)
 *   6: userContextPair(contextProviderLocal6, userInfoServiceProvider)
 *   7: startupManagerProvider(cacheMigrationProvider, preferencesMigrationLocal)
 *   8: pairFactory(deviceStorage, visibilityTracker)
 */
public final class PairFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public PairFactory(Provider arg0, Provider arg1, int arg2) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1};
        this.index = arg2;
    }

    public PairFactory(Object arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg3;
    }

    @Override
    public Object get() {
        switch (index) {
            case 1:
                // The consent is kept in the device storage.
                return inputs[1].get();
            case 4:
                return new ForcedUpdateHelper((AppUpdaterNavigator) inputs[0].get(), (ForcedUpdateStore) inputs[1].get());
            default:
                throw new AssertionError(index);
        }
    }
}
