package unnamed;

import com.torralio.morning.capping.LmmCappingConfiguration;
import com.torralio.morning.capping.di.CappingModule;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   2: cappingConfigProvider [cappingModule](cappingSource)
 *   4: cmpConfigProvider [cmpModule](cmpConfigFactory)
 *   5: cmpNetworkLocal [cmpModule](cmpNetworkValue)
 *   8: assetProvider [confModule](listFactory)
 *   9: confSourcesProvider [confModule](confSources)
 *   17: debugManagerProvider [debugModule](debugDeps)
 *   28: editorialDependenciesFactory(editorialAppDeps)
 */
public final class BindingFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public BindingFactory(int arg0, Provider arg1) {
        this.module = null;
        this.inputs = new Provider[] {arg1};
        this.index = arg0;
    }

    public BindingFactory(Object arg0, Provider arg1, int arg2) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
        this.index = arg2;
    }

    @Override
    public Object get() {
        switch (index) {
            case 2:
                return ((CappingModule) module).provideCappingConfiguration((LmmCappingConfiguration) inputs[0].get());
            case 4:
                return inputs[0].get();
            default:
                throw new AssertionError(index);
        }
    }
}
