package unnamed;

import com.torralio.morning.embedded.EmbeddedContentModule;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   10: embeddedContentProvider [embeddedContentModule](embeddedConfProvider, embeddedSources, errorHandler)
 *   11: embeddedNetworkFactory [embeddedContentModule](embeddedTransform, okHttpProvider, retrofitProvider)
 */
public final class EmbeddedContentFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public EmbeddedContentFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3};
        this.index = arg4;
    }

    @Override
    public Object get() {
        switch (index) {
            case 10:
                return ((EmbeddedContentModule) module).provideEmbeddedContentManager((EmbeddedContentConfig) inputs[0].get(), (ContentRepository) inputs[1].get());
            case 11:
                // The app's HTTP client.
                return inputs[1].get();
            default:
                throw new AssertionError(index);
        }
    }
}
