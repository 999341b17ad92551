package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: appDependenciesFactory(contextFactory3, networkProvider, contextProviderLocal12, cookieJarProvider, settingsRepositoryProvider, userInfoServiceProvider, subscriptionServiceProvider, advertisingIdServiceProvider, lazyHolder, cmpServiceProvider, analyticsConsentProvider, analyticsPreferencesProvider, debugProvider, visibilityTracker)
 */
public final class AppDependenciesFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public AppDependenciesFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6, Provider arg7, Provider arg8, Provider arg9, Provider arg10, Provider arg11, Provider arg12, Provider arg13) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
