package unnamed;

import androidx.datastore.core.CorruptionException;

import kotlin.jvm.functions.Function1;

/**
 * Handles a corruption by calling the given function with the exception.
 */
public final class DelegatingCorruptionHandler implements CorruptionCallback {

    public Function1 errorHandler;

    public DelegatingCorruptionHandler(Function1 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public Object handleCorruption(CorruptionException exception) {
        // Returns whatever the function returns for this exception.
        return errorHandler.invoke(exception);
    }

    /**
     * Leaves errorHandler null, so it must be assigned before handleCorruption is called.
     */
    public DelegatingCorruptionHandler() {}
}
