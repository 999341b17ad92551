package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.torralio.morning.analytics.providers.firebase.FirebaseAnalyticsProvider;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: embeddedCache [embeddedContentModule](embeddedCacheArg, errorHandler)
 *   25: adsManagerDeps(adsConfigProvider, adsLifecycleFactory)
 *   28: arrayCache(contextProvider, lazyHolder)
 */
public final class ArrayCache implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ArrayCache(int arg0, Provider arg1, Provider arg2) {
        this.module = null;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg0;
    }

    public ArrayCache(Object arg0, Provider arg1, Provider arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            case -1:
                // The embedded contents' kept copies: their folder.
                return inputs[0].get();
            case 28:
                // The analytics providers the tracker hands events to: Firebase, over the consent
                // choice; its computed properties are resolved by TrackingValueResolver.
                Context context = (Context) inputs[0].get();
                ArrayList<AnalyticsTracker> providers = new ArrayList<AnalyticsTracker>();
                providers.add(new FirebaseAnalyticsProvider(context,
                        new CmpConsentStore(PreferenceManager.getDefaultSharedPreferences(context)),
                        new GraphTrackingValueResolver(context),
                        new StreamFilterConfiguration(new AppVersionInfo(context).getAppVersion()),
                        new StreamFilterUserConfiguration(null, () -> AppComponentProvider.component().userInfoService()),
                        new DefaultAppResources(context)));
                return providers;
            default:
                throw new AssertionError(index);
        }
    }
}
