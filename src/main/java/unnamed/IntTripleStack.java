/*
 * A growable int array used as a stack, where values are pushed one at a time or in fixed groups
 * of three or four, and size counts ints, not groups. Each push doubles the array when it runs
 * short, and triples can later be sorted in place by their first int, then their second.
 */
package unnamed;

import java.util.Arrays;

public final class IntTripleStack {
    public int[] values;
    public int size;

    public IntTripleStack(int capacity) {
        this.values = new int[capacity];
    }

    public IntTripleStack() {
        this.values = new int[10];
    }

    /**
     * Returns the top int without removing it, or fallback when size is zero.
     */
    public final int peekOr(int fallback) {
        int last = this.size - 1;
        return last >= 0 ? this.values[last] : fallback;
    }

    /**
     * Callers must pop only when size is above zero; the array is not shrunk.
     */
    public final int pop() {
        int[] values = this.values;
        int last = this.size - 1;
        this.size = last;
        return values[last];
    }

    public final void push(int value) {
        int[] values = this.values;
        // Capacity doubles when full; for example, the default 10 becomes 20 on the 11th push.
        if (this.size >= values.length) {
            values = Arrays.copyOf(values, values.length * 2);
            this.values = values;
        }
        int index = this.size;
        this.size = index + 1;
        values[index] = value;
    }

    // Pushes (first + offset, second + offset, offset).
    public final void pushOffsetTriple(int first, int second, int offset) {
        int start = this.size;
        int[] values = this.values;
        // Growth starts while a slot would still be free; for example, size 7 with length 10
        // grows, since 7 + 3 >= 10.
        if (start + 3 >= values.length) {
            values = Arrays.copyOf(values, values.length * 2);
            this.values = values;
        }
        values[start] = first + offset;
        values[start + 1] = second + offset;
        values[start + 2] = offset;
        this.size = start + 3;
    }

    public final void pushQuad(int first, int second, int third, int fourth) {
        int start = this.size;
        int[] values = this.values;
        if (start + 4 >= values.length) {
            values = Arrays.copyOf(values, values.length * 2);
            this.values = values;
        }
        values[start] = first;
        values[start + 1] = second;
        values[start + 2] = third;
        values[start + 3] = fourth;
        this.size = start + 4;
    }

    // Quicksorts the triples between start and end (inclusive), by first then second element.
    public final void sortTriples(int start, int end) {
        // start and end are the indexes of the first ints of triples. The triple at end is the
        // pivot, and every triple ordered at or before it is moved to the front. For example, with
        // (5,1), (2,9), (5,0) at 0, 3 and 6, only (2,9) comes before the pivot (5,0); it goes to
        // 0, the pivot is swapped to 3, and both recursive ranges hold a single triple.
        if (start < end) {
            int pivotIndex = start - 3;
            for (int index = start; index < end; index += 3) {
                int[] values = this.values;
                int current = values[index];
                int pivot = values[end];
                if (current < pivot || current == pivot && values[index + 1] <= values[end + 1]) {
                    pivotIndex += 3;
                    swapTriples(pivotIndex, index);
                }
            }
            // Puts the pivot right after the last triple moved forward; the recursion leaves the
            // pivot out, sorting start..pivotIndex and pivotIndex+6..end.
            swapTriples(pivotIndex + 3, end);
            sortTriples(start, pivotIndex);
            pivotIndex += 6;
            sortTriples(pivotIndex, end);
        }
    }

    /**
     * Swaps all three ints of the triples that start at first and second.
     */
    public final void swapTriples(int first, int second) {
        int[] values = this.values;
        int temp = values[first];
        values[first] = values[second];
        values[second] = temp;
        int firstNext = first + 1;
        int secondNext = second + 1;
        int tempNext = values[firstNext];
        values[firstNext] = values[secondNext];
        values[secondNext] = tempNext;
        int firstLast = first + 2;
        int secondLast = second + 2;
        int tempLast = values[firstLast];
        values[firstLast] = values[secondLast];
        values[secondLast] = tempLast;
    }
}
