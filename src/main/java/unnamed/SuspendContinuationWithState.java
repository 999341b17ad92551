/*
 * Coroutine frame for CoroutineScopeHolder.run that also has input, target, options and timestamp
 * fields; on resumption it stores the result, flags label and calls run again with null and zero
 * arguments and itself.
 */
package unnamed;

public final class SuspendContinuationWithState extends ContinuationFrame {
    public OperationInput input;
    public OperationTarget target;
    public OperationOptions options;
    public long timestamp;
    public Object result;
    public int label;

    public SuspendContinuationWithState(ContinuationHandle completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return CoroutineScopeHolder.run(null, null, null, 0, this);
    }
}
