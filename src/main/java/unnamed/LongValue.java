/*
 * A mutable, serializable holder of one long that prints as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class LongValue implements Serializable {

    public long value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

}
