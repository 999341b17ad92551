/*
 * Describes a clickable modifier: create builds a ClickableNode from the four settings, and update
 * copies them onto an existing node. Semantics are invalidated only when the indication instance
 * or the enabled flag changes, and a change of enabled also calls onEnabledChanged.
 */
package unnamed

private class ClickableElement(
    private val onClick: () -> Unit,
    private val interactionSource: InteractionSource,
    private val indication: Indication,
    private val enabled: Boolean,
) : ModifierNodeElement<ClickableNode>() {
    override fun create(): ClickableNode =
        ClickableNode(onClick, interactionSource, indication, enabled)

    override fun update(node: ClickableNode) {
        node.onClick = onClick
        node.interactionSource = interactionSource
        if (node.indication !== indication) {
            node.indication = indication
            NodeUtils.requireLayoutNode(node).invalidateSemantics()
        }
        // Returning early when enabled is unchanged skips onEnabledChanged and the second
        // semantics invalidation.
        if (node.enabled == enabled) {
            return
        }
        node.enabled = enabled
        node.onEnabledChanged()
        NodeUtils.requireLayoutNode(node).invalidateSemantics()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false

        // onClick and indication are compared by identity, so a new lambda instance with the same
        // body makes two elements unequal.
        return onClick === other.onClick &&
            interactionSource == other.interactionSource &&
            indication === other.indication &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = onClick.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + indication.hashCode()
        result = 31 * result + enabled.hashCode()
        // A further flag that is always false.
        result = 31 * result + false.hashCode()
        return result
    }
}
