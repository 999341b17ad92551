/*
 * Shared semaphore constants: spin-cycle and segment-size limits read through SystemProps from
 * kotlinx.coroutines.semaphore properties, and four named Marker objects for slot states.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = SystemProps.intProperty(100, 12,
            "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final Marker permitState =
            new Marker("PERMIT", 18);
    public static final Marker takenState = new Marker("TAKEN", 18);
    public static final Marker brokenState = new Marker("BROKEN", 18);
    public static final Marker cancelledState =
            new Marker("CANCELLED", 18);
    public static final int segmentSize = SystemProps.intProperty(16, 12,
            "kotlinx.coroutines.semaphore.segmentSize");
}
