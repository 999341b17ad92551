package unnamed;

import com.torralio.morning.transversal.tools.network.FlushableCookieJarImpl;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: cookieStoreProvider [cookieModule]()
 */
public final class CookieStoreFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public CookieStoreFactory(Object arg0) {
        this.module = arg0;
        this.inputs = new Provider[] {};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            case -1:
                // The cookie store of the app's own service clients.
                return new FlushableCookieJarImpl();
            default:
                throw new AssertionError(index);
        }
    }
}
