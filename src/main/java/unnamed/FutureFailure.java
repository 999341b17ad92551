/*
 * Wraps a Throwable as the failure cause; the constructor dereferences it, so a null throws.
 */
package unnamed;

public final class FutureFailure {

    public final Throwable cause;

    static {
        new FutureFailure(new FailureException("Failure occurred while trying to finish a future.", 2));
    }

    public FutureFailure(Throwable exception) {
        boolean enabled = FutureSettings.enabled;
        exception.getClass();
        this.cause = exception;
    }
}
