/*
 * Describes a border, given as a width, a brush and a shape, as a modifier element. create builds
 * a BorderNode from these values, and update copies only the changed values onto an existing node,
 * invalidating its draw cache for each change. equals and hashCode compare the same three values.
 */
package unnamed

class BorderModifierNodeElement(
    val width: Float,
    val brush: Brush,
    val shape: Shape
) : ModifierNodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is BorderModifierNodeElement) {
                // Width is compared through DpValues.areEqual, while brush and shape use ordinary
                // equality.
                if (DpValues.areEqual(width, other.width) && brush == other.brush && shape == other.shape) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): ModifierNode {
        return BorderNode(width, brush, shape)
    }

    override fun update(node: ModifierNode) {
        val borderNode = node as BorderNode
        val drawCacheNode = borderNode.drawCacheNode
        if (!DpValues.areEqual(borderNode.width, width)) {
            borderNode.width = width
            drawCacheNode.invalidateDrawCache()
        }
        if (borderNode.brush != brush) {
            borderNode.brush = brush
            drawCacheNode.invalidateDrawCache()
        }
        // Only a shape change also invalidates the owning node, in addition to the draw cache.
        if (borderNode.shape != shape) {
            borderNode.shape = shape
            drawCacheNode.invalidateDrawCache()
            NodeUtils.owningNode(borderNode).invalidate()
        }
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with the usual multiplier of 31.
        return ((width.hashCode() * 31 + brush.hashCode()) * 31) + shape.hashCode()
    }

    override fun toString(): String {
        return "BorderModifierNodeElement(width=" + DpValues.format(width) + ", brush=" + brush + ", shape=" + shape + ")"
    }
}
