package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   1: retrofitProvider [networkModule]()
 *   26: serviceHeadersFactory [serviceNetworkModule]()
 */
public final class FileRefFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public FileRefFactory(int arg0, Object arg1) {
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
