/*
 * Map entry handed out during iteration. Its setValue updates the local value and writes through
 * to the MapBuilder being iterated, but only while the key is still in the builder. After the
 * write, the iterator's expectedModCount is synced so that its next step does not treat the change
 * as a concurrent modification.
 */
package unnamed;

public final class MapEntryValue extends SimpleMapEntry implements MutableMapEntry {
    public final MapEntriesIterator parentIterator;
    public Object value;

    public MapEntryValue(MapEntriesIterator parentIterator, Object key, Object value) {
        super(0, key, value);
        this.parentIterator = parentIterator;
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        Object oldValue = this.value;
        this.value = newValue;
        MapEntriesIterator parent = this.parentIterator;
        MapBuilderIterator iterator = (MapBuilderIterator) parent.baseIterator;
        MapBuilder builder = iterator.builder;
        Object key = this.key;
        if (builder.containsKey(key)) {
            // Mid-traversal, the key at the current path position is captured first, because put
            // may restructure the nodes. resetPath then rebuilds the path from the root down to
            // that key.
            if (iterator.hasNext) {
                if (!iterator.hasNext) {
                    ErrorReporter.fail();
                    return null;
                }
                int pathIndex = iterator.pathLastIndex;
                NodeIterator[] path = iterator.path;
                Object[] buffer = path[pathIndex].buffer;
                int index = path[pathIndex].index;
                Object currentKey = buffer[index];
                builder.put(key, newValue);
                iterator.resetPath(currentKey != null ? currentKey.hashCode() : 0, builder.root, currentKey, 0);
            } else {
                builder.put(key, newValue);
            }
            iterator.expectedModCount = builder.modCount;
        }
        return oldValue;
    }
}
