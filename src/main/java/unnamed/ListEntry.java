/*
 * Mutable list record with a position, an items list, and offsets and anchor states that all start
 * null. It counts as a member when it appears in its own items list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListEntry implements FlagSource {
    public final int position;
    public final List items;
    public Float startOffset;
    public Float endOffset;
    public ListItemState startAnchor;
    public ListItemState endAnchor;

    public ListEntry(int i, ArrayList items) {
        this.position = i;
        this.items = items;
        this.startOffset = null;
        this.endOffset = null;
        this.startAnchor = null;
        this.endAnchor = null;
    }

    @Override
    public final boolean isMember() {
        // contains relies on equals, which here is identity because ListEntry does not override
        // it.
        return this.items.contains(this);
    }
}
