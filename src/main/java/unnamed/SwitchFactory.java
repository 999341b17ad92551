package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   2: editorialPreferencesProvider [lmmEditorialModule](editorialPreferencesDeps)
 *   3: editorialApiSwitch [lmmEditorialModule](editorialApiArg)
 *   4: editorialFileProvider [lmmEditorialModule](editorialFileDeps)
 *   5: editorialSourceFactory [lmmEditorialModule](editorialDeps)
 *   6: editorialAppDeps [lmmEditorialModule](appDependenciesSwitch)
 *   7: editorialCacheProvider [lmmEditorialModule](editorialCacheDeps)
 *   8: purchaselyConfigurationProvider [lmmPurchaselyModule](purchaselyConfSource)
 *   9: purchaselyManagerProvider [lmmPurchaselyModule](purchaselyDeps)
 *   18: navigationSwitch [navigationModule](contextValueFactory)
 */
public final class SwitchFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public SwitchFactory(Object arg0, Provider arg1, int arg2) {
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
