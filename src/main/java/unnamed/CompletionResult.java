/*
 * Records how a future finished, as a cancelled flag and an optional failure. Unless
 * FutureFlags.noSharedInstances is set, two shared instances cover cancellation and plain
 * non-cancellation without a failure; when it is set, both statics are null.
 */
package unnamed;

public final class CompletionResult {

    public static CompletionResult NOT_CANCELLED;
    public static CompletionResult CANCELLED;


    public final boolean cancelled;
    public final Throwable failure;


    static {
        if (FutureFlags.noSharedInstances) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {

            NOT_CANCELLED = new CompletionResult((Throwable) null, false);
            CANCELLED = new CompletionResult((Throwable)null, true);
        }
    }

    public CompletionResult(Throwable throwable, boolean cancelled)
    {
        this.cancelled = cancelled;
        this.failure = throwable;
    }
}
