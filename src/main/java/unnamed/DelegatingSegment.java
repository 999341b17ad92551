/*
 * Segment that passes i and a fixed 4 to SegmentBase and keeps another Segment as delegate.
 */
package unnamed;

public final class DelegatingSegment extends SegmentBase {
    public final Segment delegate;

    public DelegatingSegment(int i, Segment delegate) {
        super(i, 4);
        this.delegate = delegate;
    }
}
