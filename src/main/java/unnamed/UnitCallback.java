/*
 * Wraps a Refreshable as a Kotlin Function0 whose invoke calls refresh() and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {

    public final int kind;
    public final Refreshable target;

    public UnitCallback(Refreshable target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every kind, 0 or any other value, reaches the same refresh() call.
        switch (kind) {
            case 0:
                target.refresh();
                return Unit.INSTANCE;
            default:
                target.refresh();
                return Unit.INSTANCE;
        }
    }
}
