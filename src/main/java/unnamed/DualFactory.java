package unnamed;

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
            default:
                throw new AssertionError(index);
        }
    }
}
