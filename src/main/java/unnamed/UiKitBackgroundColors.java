/*
 * Holds three background colors as longs and gives them value semantics: equality and hashing use
 * all three fields, and toString prints each one through Constants.formatColor.
 */
package unnamed;

public final class UiKitBackgroundColors {
    public final long primary;
    public final long modalPrimary;
    public final long bottomSheetPrimary;

    /**
     * Arguments map in order to primary, modalPrimary and bottomSheetPrimary.
     */
    public UiKitBackgroundColors(long j, long j2, long j3) {
        this.primary = j;
        this.modalPrimary = j2;
        this.bottomSheetPrimary = j3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiKitBackgroundColors)) {
            return false;
        }
        UiKitBackgroundColors uiKitBackgroundColors = (UiKitBackgroundColors) obj;
        long otherPrimary = uiKitBackgroundColors.primary;
        int i = Constants.stable;
        // Equal only when all three pairs match under LongComparator.areEqual, checked primary
        // first.
        return LongComparator.areEqual(this.primary, otherPrimary) && LongComparator.areEqual(this.modalPrimary, uiKitBackgroundColors.modalPrimary) && LongComparator.areEqual(this.bottomSheetPrimary, uiKitBackgroundColors.bottomSheetPrimary);
    }

    @Override
    public final int hashCode() {
        int i = Constants.stable;
        LongComparator.Companion companion = LongComparator.companion;
        // The hash is hashCombine of primary's hash times 31, modalPrimary and 31, plus
        // bottomSheetPrimary's hash.
        return Long.hashCode(this.bottomSheetPrimary) + DrawUtils.hashCombine(Long.hashCode(this.primary) * 31, this.modalPrimary, 31);
    }

    @Override
    public final String toString() {
        String primaryText = Constants.formatColor(this.primary);
        String modalPrimaryText = Constants.formatColor(this.modalPrimary);
        String bottomSheetPrimaryText = Constants.formatColor(this.bottomSheetPrimary);
        // Produces UiKitBackgroundColors(primary=…, modalPrimary=…, bottomSheetPrimary=…) with
        // each value in formatted form.
        return DrawUtils.joinEnd(DrawUtils.joinStart("UiKitBackgroundColors(primary=", primaryText, ", modalPrimary=", modalPrimaryText, ", bottomSheetPrimary="), bottomSheetPrimaryText, ")");
    }
}
