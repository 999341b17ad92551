package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: embeddedRemoteFactory [embeddedContentModule](embeddedNetworkFactory, errorHandler)
 *   7: localConfProvider(httpClient, parserProvider)
 */
public final class ComposedFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ComposedFactory(Object arg0, Provider arg1, Provider arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = -1;
    }

    public ComposedFactory(int arg0, Provider arg1, Provider arg2, boolean arg3) {
        this.module = null;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg0;
    }

    @Override
    public Object get() {
        switch (index) {
            case -1:
                // The embedded contents' downloads: the HTTP client.
                return inputs[0].get();
            default:
                throw new AssertionError(index);
        }
    }
}
