package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: updateCheckerProvider [forcedUpdateModule]()
 */
public final class ForcedUpdateFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public ForcedUpdateFactory(Object arg0) {
        this.module = arg0;
        this.inputs = new Provider[] {};
        this.index = -1;
    }

    @Override
    public Object get() {
        switch (index) {
            default:
                throw new AssertionError(index);
        }
    }
}
