/*
 * Holds four fixed padding amounts in start, top, end and bottom order and rejects any negative
 * one at construction. Left and right padding are resolved from start and end by layout direction,
 * while top and bottom are returned as stored. Equality, hashing and toString cover all four
 * values.
 */
package unnamed;

public final class PaddingValuesImpl implements PaddingValues {
    public final float bottom;
    public final float end;
    public final float start;
    public final float top;

    public PaddingValuesImpl(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        // The non-short-circuit & evaluates all four comparisons, and a NaN value also fails
        // because every comparison with NaN is false. The fields are assigned before this check.
        if (!(start >= 0.0f & top >= 0.0f & end >= 0.0f & bottom >= 0.0f)) {
            Preconditions.throwIllegalArgumentException("Padding must be non-negative");
        }
    }

    @Override // unnamed.PaddingValues
    public final float calculateBottomPadding() {
        return this.bottom;
    }

    @Override // unnamed.PaddingValues
    public final float calculateLeftPadding(LayoutDirection layoutDirection) {
        // In Ltr, start is the left side; in any other direction, end is. With start 4 and end 8,
        // Rtl gives 8 here and 4 on the right.
        return layoutDirection == LayoutDirection.Ltr ? this.start : this.end;
    }

    @Override // unnamed.PaddingValues
    public final float calculateRightPadding(LayoutDirection layoutDirection) {
        return layoutDirection == LayoutDirection.Ltr ? this.end : this.start;
    }

    @Override // unnamed.PaddingValues
    public final float calculateTopPadding() {
        return this.top;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PaddingValuesImpl) {
            PaddingValuesImpl paddingValuesImpl = (PaddingValuesImpl) other;
            if (Dp.isEqual(this.start, paddingValuesImpl.start) && Dp.isEqual(this.top, paddingValuesImpl.top) && Dp.isEqual(this.end, paddingValuesImpl.end) && Dp.isEqual(this.bottom, paddingValuesImpl.bottom)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds start, top and end in that order through combineHash with multiplier 31, then adds
        // bottom's hash.
        return Float.hashCode(this.bottom) + DrawUtils.combineHash(DrawUtils.combineHash(Float.hashCode(this.start) * 31, this.top, 31), this.end, 31);
    }

    @Override
    public final String toString() {
        return "PaddingValues(start=" + Dp.formatDp(this.start) + ", top=" + Dp.formatDp(this.top) + ", end=" + Dp.formatDp(this.end) + ", bottom=" + Dp.formatDp(this.bottom)
                + ")";
    }
}
