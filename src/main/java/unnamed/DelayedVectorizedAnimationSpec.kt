/*
 * Shifts a wrapped animation spec later in time. Each time-based call returns one of its own
 * arguments until delayNanos has passed, then forwards the time minus the delay; with a delay of
 * 100, a time of 150 reaches spec as 50.
 */
package unnamed

/**
 * A [SegmentOperations] wrapper that applies [delayNanos] before delegating to the wrapped [spec].
 */
public class DelayedVectorizedAnimationSpec(
    val spec: SegmentOperations,
    val delayNanos: Long
) : SegmentOperations {

    override fun updateSegment(time: Long, states: Segment, changes: Segment, deltas: Segment): Segment {
        // Before the delay, the states argument comes back as is.
        return if (time < delayNanos) {
            states
        } else {
            spec.updateSegment(time - delayNanos, states, changes, deltas)
        }
    }

    override fun isActive(): Boolean {
        return spec.isActive()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DelayedVectorizedAnimationSpec) return false
        return other.delayNanos == delayNanos && other.spec == spec
    }

    override fun computeSegmentId(targets: Segment, initials: Segment, velocities: Segment): Long {
        // The delay is added to the wrapped result, so 300 with a delay of 100 gives 400.
        return spec.computeSegmentId(targets, initials, velocities) + delayNanos
    }

    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + delayNanos.hashCode()
        return result
    }

    override fun locateSegment(time: Long, states: Segment, changes: Segment, velocities: Segment): Segment {
        // Before the delay this returns the velocities argument, not states as updateSegment does.
        return if (time < delayNanos) {
            velocities
        } else {
            spec.locateSegment(time - delayNanos, states, changes, velocities)
        }
    }
}
