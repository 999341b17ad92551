/*
 * Holds the resume state for a suspended CacheScope.process call. invokeSuspend stores the result,
 * sets label's sign bit to mark a resumption, and re-enters process with itself.
 */
package unnamed;

public final class CoroutineResumer extends Continuation2 {
    public Object result;
    public int label;
    public final CacheScope scope;

    public CoroutineResumer(CacheScope cacheScope, Continuation2 completion) {
        super(completion);
        this.scope = cacheScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.scope.process(this);
    }
}
