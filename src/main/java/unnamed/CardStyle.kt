/*
 * Holds the drawing settings for one styled card and gives it value equality, so two separately
 * built instances with the same settings count as equal. equals and hashCode both read all
 * fourteen constructor properties, in different orders.
 */
package unnamed

class CardStyle(
    val label: String,
    val stops: List<*>,
    val maxLines: Int,
    val backgroundBrush: FloatLongEmitter?,
    val cornerRadius: Float,
    val borderBrush: FloatLongEmitter?,
    val borderWidth: Float,
    val elevation: Float,
    val startPadding: Int,
    val endPadding: Int,
    val topPadding: Float,
    val bottomPadding: Float,
    val startOffset: Float,
    val endOffset: Float,
) : StyleNode() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object whose runtime class differs from this one.
        if (other == null || javaClass != other.javaClass) return false
        other as CardStyle
        // The brushes go through their own equals, so two null brushes match, and stops match only
        // when both lists hold equal elements in the same order.
        return label == other.label &&
            backgroundBrush == other.backgroundBrush &&
            cornerRadius == other.cornerRadius &&
            borderBrush == other.borderBrush &&
            borderWidth == other.borderWidth &&
            elevation == other.elevation &&
            startPadding == other.startPadding &&
            endPadding == other.endPadding &&
            topPadding == other.topPadding &&
            bottomPadding == other.bottomPadding &&
            startOffset == other.startOffset &&
            endOffset == other.endOffset &&
            maxLines == other.maxLines &&
            stops == other.stops
    }

    override fun hashCode(): Int {
        // Folds each property into the running total with the multiplier 31, so the field order
        // changes the result; a null brush adds 0.
        var result = label.hashCode()
        // The list's hash comes from its elements, so two lists holding the same stops in the same
        // order give the same value.
        result = 31 * result + stops.hashCode()
        result = 31 * result + (backgroundBrush?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (borderBrush?.hashCode() ?: 0)
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + startPadding.hashCode()
        result = 31 * result + endPadding.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + startOffset.hashCode()
        result = 31 * result + endOffset.hashCode()
        result = 31 * result + maxLines.hashCode()
        return result
    }
}
