/*
 * Immutable key made of four longs. Two keys are equal when every field matches under
 * LongComparator.areEqual, and the hash is built from all four fields.
 */
package unnamed;

public final class QuadKey {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public QuadKey(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof QuadKey)) {
            return false;
        }
        QuadKey quadKey = (QuadKey) other;
        int defaultValue = Constants.DEFAULT;
        return LongComparator.areEqual(this.first, quadKey.first) && LongComparator.areEqual(this.second, quadKey.second) && LongComparator.areEqual(this.third, quadKey.third) && LongComparator.areEqual(this.fourth, quadKey.fourth);
    }

    @Override
    public final int hashCode() {
        int defaultValue = Constants.DEFAULT;
        LongComparator.Companion companion = LongComparator.COMPANION;
        // Folds first, then second, then third into one hash with DrawUtils.combineHash and
        // multiplier 31. It then adds the hash of fourth without multiplying, so fourth only
        // shifts the result by its own hash.
        return Long.hashCode(this.fourth) + DrawUtils.combineHash(DrawUtils.combineHash(Long.hashCode(this.first) * 31, this.second, 31), this.third, 31);
    }
}
