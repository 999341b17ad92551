package unnamed;

import com.torralio.morning.transversal.tools.injection.NetworkModule;
import com.torralio.morning.transversal.tools.injection.ParserModule;
import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   0: connectivityProvider [networkModule]()
 *   1: okHttpProvider [networkModule]()
 *   7: parserProvider [parserModule]()
 */
public final class ObservableFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ObservableFactory(int arg0, Object arg1) {
        this.module = arg1;
        this.inputs = new Provider[] {};
        this.index = arg0;
    }

    @Override
    public Object get() {
        switch (index) {
            case 1:
                return ((NetworkModule) module).provideOkHttpClient();
            case 7:
                return ((ParserModule) module).provideMoshi();
            default:
                throw new AssertionError(index);
        }
    }
}
