package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   19: editorialFilesLocal [lmmEditorialModule]()
 *   20: editorialConfigProvider [lmmEditorialModule]()
 *   21: purchaselyConfigProvider [lmmPurchaselyModule]()
 */
public final class OrdinalModuleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public OrdinalModuleFactory(int arg0, Object arg1) {
        this.module = arg1;
        this.inputs = new Provider[] {};
        this.index = arg0;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
