package unnamed;

import android.content.Context;
import com.torralio.morning.transversal.tools.injection.AppModule;
import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: resourcesFactory(httpClient)
 *   0: contextProvider [appModule](httpClient)
 *   1: messagingContext [messagingModule](contextFactory2)
 *   3: subscriptionStoreLocal [subscriptionServiceModule](httpClient)
 */
public final class SingleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public SingleFactory(Provider arg0) {
        this.module = null;
        this.inputs = new Provider[] {arg0};
        this.index = -1;
    }

    public SingleFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
                return ((AppModule) module).provideApplicationContext((Context) inputs[0].get());
            default:
                throw new AssertionError(index);
        }
    }
}
