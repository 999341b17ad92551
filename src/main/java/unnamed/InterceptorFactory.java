package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph: the index picks which binding get() builds,
 * from the module and the inputs it was given. Built by AppComponent as:
 *   -: userInterceptorProvider [userInterceptorModule](quadFactory)
 */
public final class InterceptorFactory implements Provider {
    public final Object module;
    public final Provider[] inputs;
    public final int index;

    public InterceptorFactory(Object arg0, Provider arg1) {
        this.module = arg0;
        this.inputs = new Provider[] {arg1};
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
