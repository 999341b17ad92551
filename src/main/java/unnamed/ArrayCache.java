package unnamed;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: embeddedCache [embeddedContentModule](embeddedCacheArg, errorHandler)
 *   25: adsManagerDeps(adsConfigProvider, adsLifecycleFactory)
 *   28: arrayCache(clockProvider, lazyHolder)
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
            case 28:
                // The analytics providers the tracker hands events to: none is built into the app.
                return new ArrayList<AnalyticsTracker>();
            default:
                throw new AssertionError(index);
        }
    }
}
