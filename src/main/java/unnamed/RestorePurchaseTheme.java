/*
 * Holds the title and description colors as longs and their j2a text styles, with value equality,
 * matching hash and a readable toString.
 */
package unnamed;

public final class RestorePurchaseTheme {
    public final long descriptionTextColor;
    public final j2a descriptionTextStyle;
    public final long titleTextColor;
    public final j2a titleTextStyle;

    public RestorePurchaseTheme(long titleTextColor, long descriptionTextColor, j2a titleTextStyle, j2a descriptionTextStyle) {
        this.titleTextColor = titleTextColor;
        this.descriptionTextColor = descriptionTextColor;
        this.titleTextStyle = titleTextStyle;
        this.descriptionTextStyle = descriptionTextStyle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RestorePurchaseTheme)) {
            return false;
        }
        RestorePurchaseTheme restorePurchaseTheme = (RestorePurchaseTheme) other;
        int colorConstant = qi1.j;
        // Colors are compared through zha.a, not ==, and styles with equals. Both styles must be
        // non-null, or equals throws.
        return zha.a(this.titleTextColor, restorePurchaseTheme.titleTextColor) && zha.a(this.descriptionTextColor, restorePurchaseTheme.descriptionTextColor) && this.titleTextStyle.equals(restorePurchaseTheme.titleTextStyle) && this.descriptionTextStyle.equals(restorePurchaseTheme.descriptionTextStyle);
    }

    @Override
    public final int hashCode() {
        int colorConstant = qi1.j;
        zha.a companion = zha.c;
        // Folds titleTextColor, descriptionTextColor and titleTextStyle through the mixing helpers
        // with factor 31, then adds the description style's hash. It reads the same four fields as
        // equals, so equal themes hash alike.
        return this.descriptionTextStyle.hashCode() + HashUtils.mixHash(DrawUtils.mixLongHash(Long.hashCode(this.titleTextColor) * 31, this.descriptionTextColor, 31), 31, this.titleTextStyle);
    }

    @Override
    public final String toString() {
        // Colors are printed as formatted by qi1.h rather than as raw long values.
        String titleColorText = qi1.h(this.titleTextColor);
        String descriptionColorText = qi1.h(this.descriptionTextColor);
        j2a titleStyle = this.titleTextStyle;
        j2a descriptionStyle = this.descriptionTextStyle;
        StringBuilder builder = DrawUtils.newBuilder("RestorePurchaseTheme(titleTextColor=", titleColorText, ", descriptionTextColor=", descriptionColorText, ", titleTextStyle=");
        builder.append(titleStyle);
        builder.append(", descriptionTextStyle=");
        builder.append(descriptionStyle);
        builder.append(")");
        return builder.toString();
    }
}
