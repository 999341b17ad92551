package unnamed;

import javax.inject.Provider;

/**
 * A binding of the application graph (AppComponent's provider fields): what get() gives is built
 * by the factory the graph wrapped, once (bv2.a) or on every call.
 */
public interface ww7<T> extends Provider<T> {
}
