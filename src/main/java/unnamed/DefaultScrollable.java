/*
 * Supplies do-nothing defaults: both offset methods return 0, and scrollTo and fling return a
 * VelocityResult of 0, ignoring every argument and the continuation.
 */
package unnamed;

public interface DefaultScrollable {
    default long getOffset(int source, long offset) {
        return 0L;
    }

    default long getOffsetWithSize(int source, long offset, long size) {
        return 0L;
    }

    default Object scrollTo(long target, Continuation2 continuation) {
        return new VelocityResult(0L);
    }

    default Object fling(long start, long end, Continuation2 continuation) {
        return new VelocityResult(0L);
    }
}
