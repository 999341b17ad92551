package unnamed;

import com.torralio.morning.transversal.tools.injection.AppModule;
import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   19: timeSourceProvider [appModule]()
 *   20: visibilityHelperProvider [appModule]()
 *   21: appScopeProvider [appModule]()
 *   22: dispatcherProvider [appModule]()
 *   23: appInfoProvider [appModule]()
 *   25: audioPlayerConfigProvider [audioPlayerModule]()
 */
public final class IndexedModuleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public IndexedModuleFactory(int arg0, Object arg1) {
        this.module = arg1;
        this.inputs = new Provider[] {};
        this.index = arg0;
    }

    @Override
    public Object get() {
        switch (index) {
            case 21:
                return ((AppModule) module).provideApplicationScope();
            case 22:
                return ((AppModule) module).provideIoDispatcher();
            default:
                throw new AssertionError(index);
        }
    }
}
