/*
 * Wraps an ArrayList so it can be used in for-each loops; iteration walks the stored list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemIterable<I> implements Iterable<I> {
    public final ArrayList items;

    public ItemIterable(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Iterator<I> iterator() {
        return this.items.iterator();
    }
}
