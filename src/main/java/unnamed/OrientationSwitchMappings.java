/*
 * A lookup table from Orientation ordinals to switch case numbers: Vertical maps to 1, Horizontal
 * to 2, and any other slot stays 0. Each catch lets class loading continue if that constant is
 * missing at runtime, leaving its slot at 0.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

public abstract class OrientationSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Orientation.values().length];
        try {
            mapping[Orientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
