/*
 * Provider that calls the wrapped provider once, on the first get, and returns the cached value
 * afterwards, using double-checked locking on volatile fields.
 */
package unnamed;

import javax.inject.Provider;

public final class SynchronizedLazy implements Provider {
    /**
     * Sentinel unequal to any real value, so even a null result counts as initialized and is
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider initializer;
    public volatile Object value = UNINITIALIZED;

    public SynchronizedLazy(Provider initializer) {
        this.initializer = initializer;
    }

    @Override
    public final Object get() {
        Object result;
        Object current = this.value;
        Object obj = UNINITIALIZED;
        // Fast path reads the volatile value without locking; the recheck under the lock stops
        // concurrent first calls from running the initializer twice.
        if (current == obj) {
            synchronized (this) {
                result = this.value;
                if (result == obj) {
                    Provider initializer = this.initializer;
                    result = initializer.get();
                    this.value = result;
                    // Dropping the initializer after the value is stored lets it be
                    // garbage-collected.
                    this.initializer = null;
                }
            }
            return result;
        }
        return current;
    }
}
