/*
 * Operations on StateVector segments keyed by a long id; implementations supply both
 * computeSegmentId and locateSegment, which findSegment chains.
 */
package unnamed;

public interface SegmentOperations {
    long computeSegmentId(StateVector start, StateVector current, StateVector segment);

    StateVector updateSegment(long id, StateVector start, StateVector current, StateVector segment);

    boolean isActive();

    /**
     * Passes the id from computeSegmentId, with the same three vectors, straight to locateSegment.
     */
    default StateVector findSegment(StateVector start, StateVector current, StateVector segment) {
        return locateSegment(
                computeSegmentId(start, current, segment), start, current, segment);
    }

    StateVector locateSegment(long id, StateVector start, StateVector current, StateVector segment);
}
