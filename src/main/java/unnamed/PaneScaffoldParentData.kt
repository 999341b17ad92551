/*
 * Parent data for a pane. Preferred width, preferred height and the animated flag can change,
 * while pane margins and minimum touch target size keep their defaults. equals, hashCode and
 * toString all cover the same five fields.
 */
package unnamed

public class PaneScaffoldParentData {
    var preferredWidthInternal: ValueHolder2 = ValueHolder2.DEFAULT
    var preferredHeightInternal: ValueHolder2 = ValueHolder2.DEFAULT
    val paneMargins: FileRefFactory = PaneMarginDefaults.DEFAULT
    var isAnimatedPane: Boolean = false
    /**
     * NaN is the default; Float.hashCode maps every NaN to one value, so default instances hash
     * alike.
     */
    val minTouchTargetSize: Float = Float.NaN

    /**
     * The vars take part in equals and hashCode, so changing one after the object is stored as a
     * hash set element or map key breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaneScaffoldParentData) return false
        if (preferredWidthInternal != other.preferredWidthInternal) return false
        if (preferredHeightInternal != other.preferredHeightInternal) return false
        if (paneMargins != other.paneMargins) return false
        if (isAnimatedPane != other.isAnimatedPane) return false
        if (!uv2.b(minTouchTargetSize, other.minTouchTargetSize)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = preferredWidthInternal.hashCode()
        result = (31 * result) + preferredHeightInternal.hashCode()
        result = (31 * result) + paneMargins.hashCode()
        result = (31 * result) + isAnimatedPane.hashCode()
        result = (31 * result) + minTouchTargetSize.hashCode()
        return result
    }

    override fun toString(): String =
        "PaneScaffoldParentDataImpl(" +
            "preferredWidthInternal=$preferredWidthInternal, " +
            "preferredHeightInternal=$preferredHeightInternal, paneMargins=$paneMargins, " +
            "isAnimatedPane=$isAnimatedPane, " +
            "minTouchTargetSize=${uv2.c(minTouchTargetSize)})"
}
