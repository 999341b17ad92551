package unnamed;

import javax.inject.Provider;

/**
 * Holds one instance handed to the graph from outside (the application) and gives it back on
 * every get(). Built without an instance, it gives null.
 */
public final class ContextHolder implements Provider {
    public final Object instance;

    public ContextHolder(Object instance) {
        this.instance = instance;
    }

    public ContextHolder() {
        this(null);
    }

    @Override
    public Object get() {
        return instance;
    }
}
