/*
 * A corner size fixed in dp and turned into pixels by the supplied density; equality goes through
 * DpValues.isEqual.
 */
package unnamed;

public final class AbsoluteCornerSize implements CornerSizing {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, ScreenDensity density) {
        // The shape size is ignored, so a 4 dp corner gives the same pixels on any shape.
        return density.dpToPx(this.size);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbsoluteCornerSize)) {
            return false;
        }
        return DpValues.isEqual(this.size, ((AbsoluteCornerSize) obj).size);
    }

    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
