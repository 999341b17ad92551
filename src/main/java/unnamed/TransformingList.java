/*
 * A sequential list view whose iterators wrap the backing list's iterators in MappedListIterator
 * together with this list, while size, emptiness and range removal go straight to the backing
 * list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformingList extends AbstractSequentialList implements Serializable {
    public final List backingList;
    public final ElementFunction function;

    public TransformingList(List list, ElementFunction function) {
        // A null backing list throws at construction; the function is not checked.
        list.getClass();
        this.backingList = list;
        this.function = function;
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new MappedListIterator(this, this.backingList.listIterator(i), 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clearing the sublist removes indices from i inclusive to i2 exclusive from the backing
        // list itself.
        this.backingList.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.backingList.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.backingList.isEmpty();
    }
}
