package unnamed;

import javax.inject.Provider;

/**
 * Merged binding factory of the application graph for a binding that takes no input. Built by
 * AppComponent as:
 *   -: defaultInstanceProvider()
 */
public final class EmptyFactory implements Provider {
    public static final EmptyFactory INSTANCE = new EmptyFactory();

    @Override
    public Object get() {
        throw new AssertionError(-1);
    }
}
