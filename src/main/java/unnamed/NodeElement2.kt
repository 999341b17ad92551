/*
 * Equal only to another NodeElement2 holding the same key instance. g builds a DescriptionNode
 * showing the key, with one ActionNode child whose NodeAction (3) refers back to that node; h only
 * puts the key into an existing node.
 */
package unnamed

internal class NodeElement2(val key: DescriptionContent) : ok6() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NodeElement2 && key === other.key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun g(): ElementNode {
        val node = DescriptionNode()
        node.content = key
        val action = NodeAction(3, node)
        val child = ActionNode()
        child.action = action
        node.addChild(child)
        return node
    }

    override fun h(node: ElementNode) {
        (node as DescriptionNode).content = key
    }
}
