package unnamed;

import android.app.Application;
import com.torralio.morning.transversal.tools.injection.AnalyticsModule;
import com.torralio.morning.transversal.tools.injection.AppModule;
import java.util.List;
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
    @SuppressWarnings("unchecked")
    public Object get() {
        switch (index) {
            case 7:
                return ((AnalyticsModule) module).provideAnalyticsTracker((List<AnalyticsTracker>) inputs[0].get());
            case 14:
                return ((AppModule) module).provideContext$lmm_googleplayRelease((Application) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
