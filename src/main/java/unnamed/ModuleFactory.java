package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   7: analyticsProvider [analyticsModule](arrayCache)
 *   8: editorialAnalyticsProvider [analyticsModule](editorialAnalyticsDeps)
 *   13: appRouterProvider [appModule](routerDeps)
 *   14: httpClient [appModule](contextHolder)
 *   15: confValueLocal [appModule](confValueFactory)
 *   18: assetLocal2 [assetModule](listFactory2)
 *   21: audioPlayerRepositoryProvider [audioPlayerModule](audioRepositoryDeps)
 */
public final class ModuleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ModuleFactory(Object arg0, Provider arg1, int arg2) {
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
