/*
 * Adapts a Function1 to vw1: a(list) passes the list to the function and casts the function's
 * result to b95.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListTransform extends vw1 {
    public final Function1 transform;

    public ListTransform(Function1 transform) {
        this.transform = transform;
    }

    @Override
    public final b95 a(List list) {
        return (b95) this.transform.invoke(list);
    }
}
