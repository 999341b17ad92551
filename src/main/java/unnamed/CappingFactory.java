package unnamed;

import com.torralio.capping.CappingConfiguration;
import com.torralio.capping.network.CappingApiServiceImpl;
import com.torralio.capping.network.CappingNetworkService;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   24: cappingFactory(cappingClientFactory, cappingConfigProvider, errorHandlerProvider)
 */
public final class CappingFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public CappingFactory(Provider arg0, Provider arg1, Provider arg2, int arg3) {
        this.module = null;
        this.inputs = new Provider[] {arg0, arg1, arg2};
        this.index = arg3;
    }

    @Override
    public Object get() {
        switch (index) {
            case 24:
                return new CappingApiServiceImpl((CappingNetworkService) inputs[0].get(), (CappingConfiguration) inputs[1].get());
            default:
                throw new AssertionError(index);
        }
    }
}
