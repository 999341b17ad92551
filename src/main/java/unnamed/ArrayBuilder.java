/*
 * Grows an Object array as elements are appended. Every add path first reserves room through
 * ensureCapacity, which asks expandCapacity for a new length and copies the array when it is too
 * small or when forceCopy is set. size counts the used slots at the front of contents, and each
 * append writes at index size and then advances it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBuilder {
    public Object[] contents;
    /**
     * When true, the next ensureCapacity copies contents even if it is already large enough, and
     * then clears the flag.
     */
    public boolean forceCopy;
    public int size;

    public abstract ArrayBuilder add(Object element);

    public ArrayBuilder(int initialCapacity) {
        Assertions.checkNonnegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public final void addNonNull(Object element) {
        // Throws NullPointerException for a null element before any slot is reserved.
        element.getClass();
        ensureCapacity(1);
        Object[] array = this.contents;
        int index = this.size;
        this.size = index + 1;
        array[index] = element;
    }

    public final void addAll(Object... elements) {
        int length = elements.length;
        AttributeUtils.checkElementsNotNull(length, elements);
        ensureCapacity(length);
        Object[] array = this.contents;
        int start = this.size;
        System.arraycopy(elements, 0, array, start, length);
        this.size += length;
    }

    public final void addAllFrom(Iterable elements) {
        if (elements instanceof Collection) {
            Collection collection = (Collection) elements;
            ensureCapacity(collection.size());
            // Such collections write straight into contents from index size and return the new
            // size. Any other iterable falls through to one add call per element.
            if (collection instanceof CopyableCollection) {
                CopyableCollection copyable = (CopyableCollection) collection;
                this.size = copyable.copyIntoArray(this.contents, this.size);
                return;
            }
        }
        for (Object element : elements) {
            add(element);
        }
    }

    public final void ensureCapacity(int min) {
        Object[] current = this.contents;
        int expandCapacity = expandCapacity(current.length, this.size + min);
        if (expandCapacity <= current.length && !this.forceCopy) {
            return;
        }
        this.contents = Arrays.copyOf(this.contents, expandCapacity);
        this.forceCopy = false;
    }

    /**
     * Grows by half plus one: old 10 and needed 11 give 16. If that is still short, the next power
     * of two at or above the need is used: old 4 and needed 20 give 7, then highestOneBit(19) << 1
     * = 32. A result that overflows becomes Integer.MAX_VALUE, and a negative minCapacity means
     * size plus the request overflowed.
     */
    public static int expandCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            if (minCapacity <= oldCapacity) {
                return oldCapacity;
            }
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            if (newCapacity < 0) {
                return Integer.MAX_VALUE;
            }
            return newCapacity;
        }
        Logger3.fail("cannot store more than MAX_VALUE elements");
        return 0;
    }
}
