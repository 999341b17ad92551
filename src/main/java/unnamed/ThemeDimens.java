/*
 * Holds a default size of 1.0, fixed when the class initializes.
 */
package unnamed;

public abstract class ThemeDimens {

    public static final float defaultSize;

    static {
        ColorTokens outlineVariant = ColorTokens.OutlineVariant;
        defaultSize = 1.0F;
    }
}
