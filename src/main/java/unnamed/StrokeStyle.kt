/*
 * Describes a stroke as width, miter limit and integer cap and join codes; equality and hashing
 * use only these four values, and toString maps the codes to names.
 */
package unnamed

// The path effect is not retained; it always reads as null.
class StrokeStyle(
    val width: Float,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0,
    pathEffect: StrokePathEffect? = null
) : StrokeBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        return width == other.width && miter == other.miter && cap == other.cap && join == other.join
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        return 31 * result
    }

    override fun toString(): String {
        val stroke = when (cap) {
            // Codes outside 0 to 2 print as Unknown, so cap 5 gives cap=Unknown.
            0 -> "Butt"
            1 -> "Round"
            2 -> "Square"
            else -> "Unknown"
        }
        // This local join shadows the property in the template below, so the printed value is the
        // name, not the code.
        val join = when (join) {
            0 -> "Miter"
            1 -> "Round"
            2 -> "Bevel"
            else -> "Unknown"
        }
        return "Stroke(width=$width, miter=$miter, cap=$stroke, join=$join, pathEffect=null)"
    }
}
