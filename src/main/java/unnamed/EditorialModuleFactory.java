package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: editorialModuleFactory [lmmEditorialModule]()
 */
public final class EditorialModuleFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public EditorialModuleFactory(Object arg0) {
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
