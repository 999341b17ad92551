/*
 * The base for a window over list indexes that keeps its first and last index, a span array and an
 * orientation flag, while subclasses supply lookup and filling. When reversed is set, start and
 * end checks swap to the opposite edge. Both indexes at -1 mark an empty window.
 */
package unnamed;

public abstract class SpanWindow {
    public final Object[] resultHolder = new Object[1];
    public Span[] spans;
    public int spanCount;
    public boolean reversed;
    public ListState state;

    public int firstIndex = -1;
    public int lastIndex = -1;
    public int pendingIndex = -1;
    public int margin;

    public abstract Span[] getSpans(int index, int numSpans);

    public abstract int findStartAt(int[] outOfBoundsMask, int startIndex, boolean allowOutOfBounds);

    public abstract int findEndAt(int[] outOfBoundsMask, int endIndex, boolean allowOutOfBounds);

    public abstract boolean fillTo(int index, boolean allowOutOfBounds);

    public abstract boolean fillBefore(int index, boolean allowOutOfBounds);

    public abstract ItemInfo getItemInfo(int index);

    public void onSpanChanged(int before, int after, Span span) { }

    /**
     * A reversed window fills toward Integer.MAX_VALUE and any other toward Integer.MIN_VALUE,
     * with out-of-bounds allowed.
     */
    public final boolean fillToEdge() {
        return fillTo(reversed ? Integer.MAX_VALUE : Integer.MIN_VALUE, true);
    }

    public final int findStart(boolean allowOutOfBounds, int[] outOfBoundsMask) {
        return findStartAt(outOfBoundsMask, reversed ? lastIndex : firstIndex, allowOutOfBounds);
    }

    public final int findEnd(boolean allowOutOfBounds, int[] outOfBoundsMask) {
        return findEndAt(outOfBoundsMask, reversed ? firstIndex : lastIndex, allowOutOfBounds);
    }

    /**
     * Returns false for an empty window. Otherwise it tests the edge against index within margin:
     * with margin 2 and index 10, a forward window needs findEnd to return 8 or more.
     */
    public final boolean hasEdgeBefore(int index) {
        return lastIndex >= 0 && (reversed ? findStart(true, null) <= index + margin :
                findEnd(false, null) >= index - margin);
    }

    public final boolean hasEdgeAfter(int index) {
        return lastIndex >= 0 && (reversed ? findEnd(false, null) >= index - margin :
                findStart(true, null) <= index + margin);
    }

    /**
     * Pulls lastIndex below the given index, empties the window if last falls below first, and
     * then records the index as pending. For example, with first 4 and last 9, trimAfter(5) leaves
     * last at 4, while trimAfter(4) empties the window and sets pendingIndex to 4.
     */
    public void trimAfter(int lastIndex) {
        if (lastIndex >= 0 && this.lastIndex >= 0) {
            if (this.lastIndex >= lastIndex) {
                this.lastIndex = lastIndex - 1;
            }
            if (this.lastIndex < firstIndex) {
                firstIndex = this.lastIndex = -1;
            }
            if (firstIndex < 0) {
                pendingIndex = lastIndex;
            }
        }
    }

    /**
     * A non-positive count is reported and ignored. An unchanged count keeps the current spans,
     * and any other count replaces all of them with new Span objects.
     */
    public final void setSpanCount(int numSpans) {
        if (numSpans <= 0) {
            AdapterLogger.reportInvalidArgument();
            return;
        }
        if (spanCount == numSpans) return;
        spans = new Span[spanCount = numSpans];

        for(int i = 0; i < spanCount; ++i) {
            spans[i] = new Span();
        }
    }
}
