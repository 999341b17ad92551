/*
 * A modifier element that builds a ValueNode holding the given ValueHolder2 and reassigns it on
 * update; equality and hashing follow that value.
 */
package unnamed

class ValueNodeElement(
    private val value: ValueHolder2
) : ModifierNodeElement<ValueNode>() {
    override fun create() = ValueNode().also { it.value = value }

    override fun update(node: ValueNode) {
        node.value = value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?) =
        this === other || value == (other as? ValueNodeElement)?.value
}
