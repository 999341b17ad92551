package unnamed;

import android.content.SharedPreferences;

import com.torralio.capping.CappingConfiguration;
import com.torralio.capping.CappingLifecycle;
import com.torralio.capping.CappingManagerImpl;
import com.torralio.capping.network.CappingApiService;
import com.torralio.morning.refonte.configuration.model.Configuration;
import com.torralio.morning.transversal.tools.injection.ForcedUpdateModule;

import fr.torralio.configuration.ConfManager;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   8: cappingDeps(cappingConfigProvider, cappingRepository)
 *   19: embeddedAssetFactory [embeddedContentModule](embeddedAssetArg, errorHandler)
 *   24: forcedUpdateProvider [forcedUpdateModule](updateStorageChain, updateConfChain)
 */
public final class DualFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public DualFactory(int arg0, Provider arg1, Provider arg2) {
        this.module = null;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg0;
    }

    public DualFactory(Object arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1, arg2};
        this.index = arg3;
    }

    @Override
    public Object get() {
        switch (index) {
            case 8:
                return new CappingManagerImpl((CappingConfiguration) inputs[0].get(), new CappingLifecycle(), (CappingApiService) inputs[1].get());
            case 24:
                return ((ForcedUpdateModule) module).provideForcedUpdateStore((SharedPreferences) inputs[0].get(), (ConfManager<Configuration>) inputs[1].get());
            default:
                throw new AssertionError(index);
        }
    }
}
