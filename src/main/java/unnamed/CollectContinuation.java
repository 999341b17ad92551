/*
 * Resumption state for SourceFlow.collect: when resumed it stores the result, flags label and
 * calls collect again with itself as the continuation.
 */
package unnamed;

public final class CollectContinuation extends Continuation2 {
    public Object result;
    public int label;
    public CollectTarget pending;
    public int index;
    public final SourceFlow owner;

    public CollectContinuation(SourceFlow owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
