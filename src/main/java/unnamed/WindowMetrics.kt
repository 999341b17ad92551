/*
 * Pairs window bounds with a display density as a value type whose equality, hash and string form
 * all cover both fields.
 */
package unnamed

import android.graphics.Rect

internal class WindowMetrics(
    private val _bounds: WindowBounds,
    val density: Float
) {

    /**
     * Wraps the given Rect in WindowBounds.
     */
    constructor(rect: Rect, density: Float) : this(WindowBounds(rect), density)

    override fun toString(): String {
        return "WindowMetrics(_bounds=$_bounds, density=$density)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        if (_bounds != other._bounds) return false
        if (density != other.density) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _bounds.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

}
