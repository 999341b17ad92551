/*
 * Continuation frame for EditionSuspendFunctions.execute: invokeSuspend records the resumed
 * result, sets the sign bit of labelBits and re-enters execute with this same object.
 */
package unnamed;

public final class EditionSuspendContinuation extends Continuation2 {
    public Object result;
    public int labelBits;
    public CoroutineScopeHolder repository;

    @Override
    public final Object invokeSuspend(Object args) {
        this.result = args;
        this.labelBits |= Integer.MIN_VALUE;
        return EditionSuspendFunctions.execute(null, this);
    }

    public EditionSuspendContinuation(CompletionContinuation continuationObj) {
        super(continuationObj);
    }
}
