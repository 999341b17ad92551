package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: embeddedAnalyticsDeps(embeddedContentProvider, parserProvider, errorHandlerProvider, analyticsDataProvider)
 *   1: visibilityLocal(lifecycleObserverProvider, analyticsProvider, appVersionTrackerProvider, routeControllerProvider)
 *   2: sessionCookieProvider(userInfoServiceProvider, lazyHolder, advertisingIdProvider, cookieManagerProvider)
 *   3: cookieManagerProvider [cookieModule](cookieSourceLocal, cookieStorageProvider, cookieStoreProvider, errorHandlerProvider)
 *   5: editorialAnalyticsDeps(editorialSourceFactory, editorialPreferencesProvider, deviceStorage, parserProvider)
 *   6: audioRepositoryDeps(settingsRepositoryProvider, userInfoServiceProvider, userInterceptorProvider, deviceStorage)
 *   7: quintFactory(networkProvider, debugProvider, contextProviderLocal1, visibilityTracker)
 *   8: settingsNavigationDeps(navigatorProvider, lazyHolder, cmpDisplayProvider, userInfoServiceProvider)
 *   9: subscriptionApiProvider [subscriptionServiceModule](settingsSource, userApiProvider, subscriptionSettingsFactory, errorHandlerProvider)
 *   10: userProfileProvider [userServiceModule](errorHandlerProvider, userProfileLocal, userInfoServiceProvider, analyticsProvider)
 *   11: userCredentialsProvider [userServiceModule](userCacheProvider, settingsSource, legacyUserProvider, errorHandlerProvider)
 */
public final class QuintFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public QuintFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, int arg4) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3};
        this.index = arg4;
    }

    public QuintFactory(Object arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, int arg5) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2, arg3, arg4};
        this.index = arg5;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
