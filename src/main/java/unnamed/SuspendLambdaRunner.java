/*
 * Runs a two-argument suspend block as a continuation using a small state machine. The first
 * resume (state 0) moves to state 1 and calls the block with the receiver and this object as its
 * continuation. If the block suspends, the next resume moves to state 2 and returns its result.
 * Any further resume logs an error and returns null. A failed result is thrown at each live step.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaRunner extends ContinuationImpl {
    public int state;
    public final Function2 block;
    public final Object receiver;

    public SuspendLambdaRunner(Function2 function2, Object object, Continuation continuation) {
        super(continuation);
        this.block = function2;
        this.receiver = object;
        continuation.getClass();
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.state) {
            default: {
                Logger.logError("This coroutine had already completed");
                return null;
            }
            case 1: {
                this.state = 2;
                ResultKt.throwOnFailure(result);
                return result;
            }
            case 0: 
        }
        this.state = 1;
        ResultKt.throwOnFailure(result);
        Function2 function2 = this.block;
        function2.getClass();
        TypeUtil.checkFunctionType(2, function2);
        return function2.invoke(this.receiver, this);
    }
}
