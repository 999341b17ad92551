/*
 * A change operation whose shared DEFAULT instance has an int count of 0 and an object count of 2.
 * These match the two objects invokeOn reads: object 0 as the target and object 1 as the
 * two-argument function given to the applier.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class FunctionInvoker extends ChangeOperation {
    public static final FunctionInvoker DEFAULT = new FunctionInvoker(0, 2, 1);

    public FunctionInvoker(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override // unnamed.ChangeOperation
    public final void invokeOn(OperationArgs argument, NodeApplier scope, SlotEditor parentScope, DefaultInstance finalForm, RememberTracker annotations) {
        scope.apply(argument.getObject(0), (Function2) argument.getObject(1));
    }
}
