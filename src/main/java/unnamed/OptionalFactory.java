package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: configurationFactory [appModule](configurationManagerProvider, appMetadataProvider)
 *   1: cmpContextFactory(contextProviderLocal11, cmpServiceProvider)
 *   2: settingsProvider [confNetworkModule](confServiceProvider, errorHandlerProvider)
 *   3: audioParserFactory(audioPlayerConfigProvider, parserProvider)
 */
public final class OptionalFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public OptionalFactory(Provider arg0, Provider arg1, int arg2) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1};
        this.index = arg2;
    }

    public OptionalFactory(Object arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg3;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
