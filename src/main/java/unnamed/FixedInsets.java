/*
 * Insets provider with a constant top value and zero for left, right and bottom. Density and
 * layout direction have no effect on any result.
 */
package unnamed;

public final class FixedInsets implements InsetsProvider {
    public final int top;

    public FixedInsets(int i) {
        this.top = i;
    }

    @Override
    public int getTop(ScreenDensity density) {
        return this.top;
    }

    @Override
    public int getLeftOffset(ScreenDensity density, LayoutDirection layoutDirection) {
        return 0;
    }

    @Override
    public int getBottomOffset(ScreenDensity density) {
        return 0;
    }

    @Override
    public int getRightOffset(ScreenDensity density, LayoutDirection layoutDirection) {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FixedInsets) {
            // Only top is compared, because the other sides are always zero.
            return this.top == ((FixedInsets) obj).top;
        }
        return false;
    }

    public int hashCode() {
        // 961 is 31 squared, matching a hash of left, top and right where left and right are zero.
        // Since equals compares only top, hashing only top keeps the two consistent.
        return this.top * 961;
    }

    public String toString() {
        // The text is built from the prefix, the top value and a fixed suffix, since every other
        // side is always zero.
        return DrawUtils.appendIntAndBuild(this.top, ", right=0, bottom=0)", new StringBuilder("Insets(left=0, top="));
    }
}
