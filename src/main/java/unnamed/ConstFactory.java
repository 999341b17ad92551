package unnamed;

import com.torralio.morning.transversal.tools.injection.AppModule;
import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   20: appDefaultsProvider [appModule]()
 *   21: appPreferencesProvider [appModule]()
 *   22: clockProvider [appModule]()
 *   23: appVersionProvider [appModule]()
 *   24: busProvider [appModule]()
 */
public final class ConstFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ConstFactory(Object arg0, int arg1) {
        this.module = arg0;
        this.inputs = new Provider[] {};
        this.index = arg1;
    }

    @Override
    public Object get() {
        switch (index) {
            case 22:
                return ((AppModule) module).provideClock();
            case 24:
                return ((AppModule) module).provideBus$lmm_googleplayRelease();
            default:
                throw new AssertionError(index);
        }
    }
}
