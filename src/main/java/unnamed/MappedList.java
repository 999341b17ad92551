/*
 * Read-through list view that applies transform to a source element each time one is read. Size,
 * emptiness and iteration come from the source, and removals write through to it.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class MappedList extends AbstractList implements Serializable, RandomAccess {
    public final List source;
    public final j54 transform;

    public MappedList(List list, j54 transform) {
        this.transform = transform;
        // A null list throws NullPointerException here, at construction, rather than on first
        // access.
        list.getClass();
        this.source = (List) list;
    }

    @Override
    public Object get(int i) {
        // The transform runs on every get; results are not cached.
        return this.transform.apply(this.source.get(i));
    }

    @Override
    public boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public ListIterator listIterator(int i) {
        return new tv5(this, this.source.listIterator(i), 0);
    }

    @Override
    public Object remove(int i) {
        // Removes the element from the source and returns it transformed.
        return this.transform.apply(this.source.remove(i));
    }

    @Override
    public int size() {
        return this.source.size();
    }

    @Override
    public void removeRange(int i, int i2) {
        // Clearing the source's subList removes the whole range from the source in one step.
        this.source.subList(i, i2).clear();
    }
}
