/*
 * Walks the keys of source.map as a sequence in which every key takes two consecutive positions,
 * first the key and then its value.
 */
package unnamed;

import java.util.List;

public final class KeyedSequence extends BaseSequence {
    public final KeyedSource source;
    public final List keys;
    public final int keyCount;
    public int position;

    public KeyedSequence(InputContext context, KeyedSource source) {
        super(context, source, null, 12);
        this.source = source;
        this.keys = ListUtils.toList(source.map.keySet());
        // Example: three keys give keyCount 6, so positions run from 0 to 5, and position 4 maps
        // to keys.get(2).
        keyCount = this.keys.size() * 2;
        // Set to -1 so that the first nextPosition returns 0.
        position = -1;
    }

    // Each key takes two positions: the key itself, then its value
    @Override
    public final String getKeyAt(TypeVisitor tx, int position) {
        return (String) keys.get(position/2);
    }
    @Override
    public final PrimitiveType getMap() {
        return source;
    }
    @Override
    public final KeyedSource getSource() {
        return source;
    }

    @Override
    public final void reset(TypeVisitor tx) {
    }
    @Override
    public final PrimitiveType getValueFor(String key) {
        // Decides by the current position, not by an argument: an even position returns the key
        // itself, an odd one looks the value up in source.
        return position % 2 == 0 ? PrimitiveTypes.fromString(key) : (PrimitiveType) MapAccess.getValue(key, source);
    }
    @Override
    public final int nextPosition(TypeVisitor tx) {
        if (position < keyCount - 1) {
            position++;
            return position;
        }
        // After the last position, this returns -1 on every call.
        return -1;
    }

}
