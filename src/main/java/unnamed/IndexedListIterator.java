/*
 * Read-only ListIterator over indices 0 to size-1, with elements supplied by the subclass's
 * get(int). position is the cursor between elements: next reads get(position) and then advances,
 * while previous steps back and then reads. add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends BaseIterator implements ListIterator {
    public final int size;
    public int position;

    public IndexedListIterator(int i, int i2) {
        super(0);
        // IndexChecks checks the start position i2 against size i before either is stored.
        IndexChecks.checkPositionIndex(i2, i);
        this.size = i;
        this.position = i2;
    }

    public abstract Object get(int i);

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return get(i);
        }
        // When no element is left, ErrorReporter.noSuchElement is called; null comes back only if
        // that call returns normally.
        ErrorReporter.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return get(i);
        }
        ErrorReporter.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start this gives -1, as the ListIterator contract expects.
        return this.position - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
