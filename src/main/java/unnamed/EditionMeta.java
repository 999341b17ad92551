/*
 * Immutable value holding a count, a timestamp and a flag; the constructor takes the count first.
 */
package unnamed;

public final class EditionMeta {
    public final long timestamp;
    public final boolean flag;
    public final int count;

    public EditionMeta(int count, long timestamp, boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
        this.count = count;
    }
}
