/*
 * Static design tokens for a sheet: two sizes, several color roles, a corner shape and a label
 * text style.
 */
package unnamed;

public abstract class ThemeTokens {
    public static final float sheetMaxWidth = 64.0f;
    public static final ColorRole containerColor = ColorRole.SurfaceContainer;
    public static final ColorRole onSecondaryContainerColor = ColorRole.OnSecondaryContainer;
    public static final ColorRole secondaryContainerColor = ColorRole.SecondaryContainer;
    public static final float dragHandleWidth = 4.0f;
    public static final ShapeToken cornerShape = ShapeToken.CornerFull;
    public static final ColorRole secondaryColor = ColorRole.Secondary;
    public static final ColorRole onSurfaceVariantColor = ColorRole.OnSurfaceVariant;
    /**
     * Must stay declared after onSurfaceVariantColor, since static fields initialize in order and
     * an earlier position would copy null.
     */
    public static final ColorRole dividerColor = onSurfaceVariantColor;
    public static final TypographyToken labelTextStyle = TypographyToken.LabelMedium;
}
