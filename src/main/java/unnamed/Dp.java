/*
 * Wraps a float dimension in which NaN stands for unspecified: compare treats NaN as equal to
 * anything, and asString prints "Dp.Unspecified" for NaN.
 */
package unnamed;

public final class Dp implements Comparable {

    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static int compare(float f, float f2) {
        // NaN ranks equal to every value here, unlike Float.compare, which puts NaN above all
        // values; equals still uses Float.compare, so two NaN values are equal while 0.0 and -0.0
        // are not.
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            return 0;
        }
        return Float.compare(f, f2);
    }

    public static final boolean areEqual(float f, float f2) {
        return Float.compare(f, f2) == 0;
    }

    public static String asString(float f) {
        if (Float.isNaN(f)) {
            return "Dp.Unspecified";
        }
        // For example, 16f prints as "16.0.dp".
        return f + ".dp";
    }

    @Override
    public final int compareTo(Object other) {
        return compare(this.value, ((Dp) other).value);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Dp) && Float.compare(this.value, ((Dp) obj).value) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return asString(this.value);
    }
}
