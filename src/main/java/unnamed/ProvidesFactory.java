package unnamed;

import com.torralio.morning.transversal.tools.network.FlushableCookieJarImpl;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   3: accountStoreProvider [accountModule](accountStoreArg)
 *   6: analyticsDataProvider [analyticsModule](analyticsDeps)
 *   7: embeddedAnalyticsProvider [analyticsModule](embeddedAnalyticsDeps)
 *   9: analyticsTrackersProvider [analyticsModule](trackerFactory)
 *   13: userContextProvider [appModule](userContextPair)
 *   14: cookieJarProvider [appModule](sharedFactory)
 *   15: confFeaturesProvider [appModule](confFeaturesValue)
 *   16: featureFlagsProvider [appModule](confListFactory)
 *   22: audioErrorMapperProvider [audioPlayerModule](audioErrorDeps)
 *   23: audioNavigationProvider [audioPlayerModule](audioNavigationDeps)
 */
public final class ProvidesFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ProvidesFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 14:
                // The app's cookie jar (the session cookie of the account services).
                return new FlushableCookieJarImpl();
            default:
                throw new AssertionError(index);
        }
    }
}
