/*
 * Kotlin function that reads the items element at the numeric index passed in and returns null.
 * Every kind performs the same lookup.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexAction implements Function1 {
    public final int kind;
    public final List items;

    public ListIndexAction(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 to 4 and the default all behave the same way.
        switch (this.kind) {
            case 0:
                // A non-Number argument throws ClassCastException, and an out-of-range index
                // throws from List.get.
                this.items.get(((Number) obj).intValue());
                return null;
            case 1:
                this.items.get(((Number) obj).intValue());
                return null;
            case 2:
                this.items.get(((Number) obj).intValue());
                return null;
            case 3:
                this.items.get(((Number) obj).intValue());
                return null;
            case 4:
                this.items.get(((Number) obj).intValue());
                return null;
            default:
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
