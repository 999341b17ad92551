/*
 * Wraps a long that packs a width and a height, and compares, hashes and prints by that long.
 */
package unnamed;

public final class PackedSize {

    /**
     * True only for a PackedSize holding exactly packed; null or any other type gives false.
     */
    public static boolean matchesPacked(Object o, long packed) {
        if (o instanceof PackedSize) {
            if (packed != ((PackedSize) o).packedSize) {
                return false;
            }
            return true;
        }
        return false;
    }

    // Width is stored in the high 32 bits, height in the low 32 bits.
    public static String formatSize(long packed) {
        // Example: (1920L << 32) | 1080 prints "1920 x 1080"; each half is cast to int, so a half
        // above 2147483647 prints as negative.
        return ((int) (packed >> 32)) + " x " + ((int) (packed & 4294967295L));
    }

    public final long packedSize;

    public PackedSize(long packed) {
        this.packedSize = packed;
    }

    @Override
    public final boolean equals(Object obj) {
        long packed = this.packedSize;
        return matchesPacked(obj, packed);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedSize);
    }

    @Override
    public final String toString() {
        long packed = this.packedSize;
        return formatSize(packed);
    }

    public static final boolean isSameSize(long firstSize, long secondSize) {
        return firstSize == secondSize;
    }

}
