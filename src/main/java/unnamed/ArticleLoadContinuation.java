/*
 * Holds a coroutine's locals across suspension; invokeSuspend records the result, sets the label's
 * sign bit, and re-enters cw9.a with this continuation.
 */
package unnamed;

public final class ArticleLoadContinuation extends yw1 {
    public bt9 scope;
    public vk7 item;
    public boolean flag;
    public Object result;
    public int label;

    public ArticleLoadContinuation(ww1 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return cw9.a(null, false, null, this);
    }
}
