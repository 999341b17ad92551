/*
 * Builds one binding of the application graph per instance: the index fixed at construction picks
 * a case in get(), which casts the stored module to its type, takes a Context from the single
 * input provider and returns what that module's provide method makes. Nothing is cached, so each
 * get() asks the input and the module anew.
 */
package unnamed;

import android.content.Context;

import com.torralio.morning.embedded.EmbeddedContentModule;
import com.torralio.morning.refonte.configuration.di.AssetModule;
import com.torralio.morning.refonte.configuration.di.CacheModule;
import com.torralio.morning.transversal.advertising.advertisingid.AdvertisingIdModule;
import com.torralio.morning.transversal.tools.injection.DeviceStorageModule;
import com.torralio.morning.transversal.tools.injection.UserServiceModule;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: advertisingIdServiceProvider [advertisingIdModule](httpClient)
 *   1: packageInfoProvider [appModule](httpClient)
 *   2: assetLocal [assetModule](httpClient)
 *   3: cacheWarmerLocal [cacheModule](httpClient)
 *   4: argFactory(httpClient)
 *   5: deviceStorage [deviceStorageModule](httpClient)
 *   6: embeddedCacheArg [embeddedContentModule](contextFactory)
 *   7: embeddedAssetArg [embeddedContentModule](contextFactory)
 *   8: editorialApiArg [lmmEditorialModule](httpClient)
 *   9: accountStoreArg(httpClient)
 *   10: userStorageProvider [userServiceModule](httpClient)
 */
public final class ArgFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    /**
     * Set once in a constructor; get() switches on it each call.
     */
    public final int index;

    /**
     * Leaves module null and wraps the one input, so inputs always has length one and each case
     * reads inputs[0].
     */
    public ArgFactory(Provider arg0, int arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg0};
        this.index = arg1;
    }

    /**
     * The cast in get() throws ClassCastException when this module is not the type the index
     * expects.
     */
    public ArgFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                // Example: index 0 casts module to AdvertisingIdModule and passes it the Context
                // from inputs[0].
                return ((AdvertisingIdModule) module).provideAdvertisingId((Context) inputs[0].get());
            case 2:
                return ((AssetModule) module).provideAssetManager((Context) inputs[0].get());
            case 3:
                return ((CacheModule) module).provideHttpCache((Context) inputs[0].get());
            case 5:
                return ((DeviceStorageModule) module).provideDeviceStorage((Context) inputs[0].get());
            case 6:
                return ((EmbeddedContentModule) module).provideEmbeddedContentDirectory((Context) inputs[0].get());
            case 10:
                return ((UserServiceModule) module).provideUserStorage((Context) inputs[0].get());
            // Any index without a case, such as 1 or 4, throws an AssertionError carrying that
            // index.
            default:
                throw new AssertionError(index);
        }
    }
}
