package unnamed;

public abstract class VarianceSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each TypeVariance ordinal maps to a case number from 1 to 3. Constants left unmapped
        // keep 0.
        int[] mapping = new int[TypeVariance.values().length];
        try {
            mapping[TypeVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypeVariance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypeVariance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
