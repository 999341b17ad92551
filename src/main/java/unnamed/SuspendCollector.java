/*
 * Receives each emission through collect. onStart and onComplete are optional hooks whose defaults
 * return Unit without suspending.
 */
package unnamed;

import kotlin.Unit;

public interface SuspendCollector {

    default Object onStart(SuspendContinuation continuation) {
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    default Object onComplete(SuspendContinuation continuation) {
        return Unit.INSTANCE;
    }

    Unit collect(Emission value, SuspendContinuation continuation);
}
