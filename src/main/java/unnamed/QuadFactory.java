package unnamed;

import android.content.Context;

import com.torralio.android.account.FlushableCookieJar;
import com.torralio.morning.embedded.EmbeddedContentModule;
import com.torralio.morning.transversal.tools.injection.AppModule;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   4: httpClientBuilderProvider [appModule](httpClient, cookieStoreProvider, serviceHeadersFactory, serviceNetworkProvider)
 *   13: embeddedSources [embeddedContentModule](embeddedRemoteFactory, embeddedCache, embeddedAssetFactory, errorHandler)
 *   17: quadFactory(contextProviderLocal, networkProvider, debugProvider, visibilityTracker)
 *   23: routeQuadFactory(httpClient, errorHandlerProvider, navigationSwitch, featureFlagsProvider)
 */
public final class QuadFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public QuadFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3};
        this.index = arg4;
    }

    public QuadFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, int arg5) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4};
        this.index = arg5;
    }

    @Override
    public Object get() {
        switch (index) {
            case 4:
                // The app's HTTP client for its own services, over the cookie store.
                return ((AppModule) module).provideOkHttpClient$lmm_googleplayRelease((Context) inputs[0].get(), (FlushableCookieJar) inputs[1].get(),
                        ((AppModule) module).provideSocketFactory$lmm_googleplayRelease());
            case 13:
                return ((EmbeddedContentModule) module).provideContentRepository((File) inputs[1].get(), (OkHttpClient) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
