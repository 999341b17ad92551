/*
 * Describes a Compose modifier node. create builds a NodeImpl with all seven properties, and
 * update passes them to an existing node. equals and hashCode compare the same properties, which
 * Compose uses to decide whether an existing node needs updating.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeElement(
    val owner: NodeOwner?,
    val origin: Origin?,
    val extra: Extra?,
    val type: ElementType,
    val key: ElementKey,
    val enabled: Boolean,
    val flag: Boolean
) : ModifierNodeElement<NodeImpl>() {

    override fun create():NodeImpl {
        val node = NodeImpl()
        node.key = key
        node.type = type
        node.enabled = enabled
        node.origin = origin
        node.extra = extra
        node.flag = flag
        node.owner = owner
        return node
    }

    override fun update(node: NodeImpl) {
        node.update(owner, origin, extra, type, key, flag, enabled)
    }

    /**
     * A constant false is hashed after enabled; equals compares no field for that slot.
     */
    override fun hashCode(): Int {
        // The 961 factor stands for one more slot that always hashes to zero.
        return ((((((key.hashCode() * 31 + type.hashCode()) * 31 + enabled.hashCode()) * 31 + false.hashCode()) * 31 +
            (origin?.hashCode() ?: 0)) * 31 +
            (extra?.hashCode() ?: 0)) * 961 + flag.hashCode()) * 31 +
            (owner?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // type is compared by identity, while the other fields use equals.
        if (other == null || javaClass != other.javaClass) return false
        other as NodeElement
        return enabled == other.enabled &&
            flag == other.flag &&
            key == other.key &&
            origin == other.origin &&
            extra == other.extra &&
            type === other.type &&
            owner == other.owner
    }
}
