package unnamed;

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
    public final int index;

    public ArgFactory(Provider arg0, int arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg0};
        this.index = arg1;
    }

    public ArgFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
