/*
 * Keeps a coroutine's locals across suspension; invokeSuspend stores the result, sets the label's
 * sign bit, then re-enters ax2.c with this continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AnimationContinuation extends yw1 {
    public int label;
    public Function2 block;
    public bt9 scope;
    public t58 target;
    public l60 source;
    public al7 state;
    public float amount;
    public Object result;

    public AnimationContinuation(ww1 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ax2.c(null, 0L, null, this);
    }
}
