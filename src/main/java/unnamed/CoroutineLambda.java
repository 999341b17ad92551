/*
 * Coroutine lambda with three argument shapes, picked by kind. Kinds 0 and 1 take a CoroutineScope
 * with a packed offset or a number; kind 2 takes a GestureScope with a packed offset. invoke casts
 * the arguments, builds a fresh instance bound to the given continuation and runs its body at
 * once. Every body rethrows a failed result and otherwise completes with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CoroutineLambda extends SuspendLambda implements Function3 {

    // Selects which of the three lambda bodies this instance runs
    public final int kind;

    /**
     * arity goes to SuspendLambda; invoke always passes 3.
     */
    public CoroutineLambda(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * The casts throw ClassCastException on wrong argument types, but the values read don't reach
     * the new instance, so each call's result depends only on kind.
     */
    @Override
    public final Object invoke(Object receiver, Object value, Object continuation) {
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) receiver;
                long offset = ((PackedOffset) value).packedValue;
                Continuation completion = (Continuation) continuation;
                return new CoroutineLambda(3, completion, 0).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) receiver;
                ((Number) value).floatValue();
                Continuation completion = (Continuation) continuation;
                return new CoroutineLambda(3, completion, 1).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                GestureScope scope = (GestureScope) receiver;
                long offset = ((PackedOffset) value).packedValue;
                Continuation completion = (Continuation) continuation;
                return new CoroutineLambda(3, completion, 2).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * Never returns the suspended marker: a Result failure is thrown by throwOnFailure, and any
     * other result gives Unit.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }
        }
    }
}
