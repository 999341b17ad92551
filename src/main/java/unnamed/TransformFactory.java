package unnamed;

import com.torralio.capping.CappingManager;
import com.torralio.capping.network.CappingApiService;
import com.torralio.morning.capping.di.CappingModule;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   1: cappingManagerProvider [cappingModule](cappingDeps)
 *   2: cappingRepository [cappingModule](cappingFactory)
 *   4: cmpAnalyticsProvider [cmpModule](cmpAnalyticsSource)
 *   5: cmpNavigatorProvider [cmpModule](cmpNavigationSource)
 *   9: configurationProvider [confModule](argFactory)
 *   10: confNetworkProvider [confNetworkModule](sextFactory)
 *   29: embeddedTransform [embeddedContentModule](embeddedSourceFactory)
 */
public final class TransformFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public TransformFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 1:
                return ((CappingModule) module).provideCappingManager((CappingManager) inputs[0].get());
            case 2:
                return ((CappingModule) module).provideCappingService((CappingApiService) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
