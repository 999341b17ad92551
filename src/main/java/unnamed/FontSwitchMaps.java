/*
 * Builds an ordinal-indexed table that sends AppFont.DEFAULT_APP_FONT to 1 for switches over
 * AppFont. A missing constant is ignored, leaving that slot at 0.
 */
package unnamed;

public abstract class FontSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AppFont.values().length];
        try {
            mapping[AppFont.DEFAULT_APP_FONT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
