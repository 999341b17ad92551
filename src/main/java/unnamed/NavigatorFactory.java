package unnamed;

import android.content.Context;

import com.torralio.morning.refonte.configuration.model.Configuration;

import fr.torralio.configuration.ConfManager;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: navigatorFactory(httpClient, routeControllerProvider, userInfoServiceProvider, confFeaturesProvider, appLaunchProvider, featureFlagsProvider, debugProvider, lazyHolder, resourcesFactory, contextServiceProvider, analyticsTrackersProvider)
 */
public final class NavigatorFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public NavigatorFactory(Provider arg0, Provider arg1, Provider arg2, Provider arg3, Provider arg4, Provider arg5, Provider arg6, Provider arg7, Provider arg8, Provider arg9, Provider arg10) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            case -1: {
                // The app's navigator: its context, lifecycle tracker (the route controller), user and
                // configuration are the graph's.
                Context context = (Context) inputs[0].get();
                UserInfoService users = (UserInfoService) inputs[2].get();
                ConfManager<Configuration> conf = (ConfManager<Configuration>) inputs[7].get();
                return new ExternalNavigator(context, (RouteController) inputs[1].get(), users, new ConfManagerHolder(conf),
                        new TrackingPropertiesRenderer(context, users, new AppVersionInfo(context)), new UuidGenerator(), new AdsSettings(), conf,
                        AppComponent.APP_SCHEMES, new DeeplinkHandler(), new UniversalLinkHandler());
            }
            default:
                throw new AssertionError(index);
        }
    }
}
