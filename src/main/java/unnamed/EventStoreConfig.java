/*
 * Immutable value describing event-store limits, with field-by-field equality, a matching hash and
 * a readable string form; the shared instance f holds the defaults.
 */
package unnamed;

public final class EventStoreConfig {
    /**
     * The defaults are 10485760 bytes (10 MiB) of storage, load batches of 200, a 10000 ms (10 s)
     * critical-section timeout, a cleanup age of 604800000 and 81920 bytes (80 KiB) of blob per
     * row.
     */
    public static final EventStoreConfig f = new EventStoreConfig(10485760L, 200, 10000, 604800000L, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any object that is not an EventStoreConfig, null included, is unequal; otherwise all
        // five fields must match.
        if (o instanceof EventStoreConfig) {
            EventStoreConfig other = (EventStoreConfig) o;
            if (maxStorageSizeInBytes == other.maxStorageSizeInBytes && loadBatchSize == other.loadBatchSize
                    && criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs
                    && eventCleanUpAge == other.eventCleanUpAge
                    && maxBlobByteSizePerRow == other.maxBlobByteSizePerRow) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long size = this.maxStorageSizeInBytes;
        // Runs a multiply-and-xor chain over all five fields in the same order as equals. 0xf4243
        // equals 1000003, and each long is folded to an int by xoring its high and low halves.
        int h = ((((int) (size ^ size >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        long age = this.eventCleanUpAge;
        return maxBlobByteSizePerRow ^ (h ^ (int) (age >>> 32 ^ age)) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
                .append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=")
                .append(criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(eventCleanUpAge)
                .append(", maxBlobByteSizePerRow=");
        // StringHelpers.appendLast appends the final field and the closing brace, then returns the
        // finished string.
        return StringHelpers.appendLast(maxBlobByteSizePerRow, "}", builder);
    }
}
