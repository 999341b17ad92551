package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class VarianceSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each Variance ordinal maps to a case number from 1 to 3. Constants left unmapped
        // keep 0.
        int[] mapping = new int[Variance.values().length];
        try {
            mapping[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
