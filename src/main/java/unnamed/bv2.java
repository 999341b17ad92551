package unnamed;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The graph's single-instance binding (AppComponent's bv2.a(factory)): the factory builds the value
 * on the first get(), and every later get() returns that same value (Dagger's own DoubleCheck).
 */
public final class bv2<T> implements ww7<T> {
    private final Provider<T> provider;

    private bv2(Provider<T> delegate) {
        this.provider = DoubleCheck.provider(delegate);
    }

    /** Wraps a factory once; a binding that is already single-instance is returned as it is. */
    @SuppressWarnings("unchecked")
    public static <T> ww7<T> a(Provider<T> delegate) {
        if (delegate instanceof bv2) {
            return (bv2<T>) delegate;
        }
        return new bv2<T>(delegate);
    }

    @Override
    public T get() {
        return provider.get();
    }
}
