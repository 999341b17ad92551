/*
 * Coroutine frame for TimedSuspender.await: on resumption it stores the result, flags label and
 * calls await(0L, this) again so the suspended call goes on.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final TimedSuspender owner;

    public SuspendContinuation(TimedSuspender owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.await(0L, this);
    }
}
