/*
 * Builds a ParamsNode carrying its params in g and writes them onto an existing node in h, where
 * the cast throws for other node types. Equality and hash depend only on params.
 */
package unnamed

internal class ParamsNodeElement(@JvmField val params: r87, marker: NodeMarker?) : ok6() {
    override fun g(): ik6 {
        val node = ParamsNode()
        node.params = params
        return node
    }

    override fun h(node: ik6) {
        (node as ParamsNode).params = params
    }


    override fun equals(other: Any?): Boolean {
        return (other as? ParamsNodeElement)?.params == params
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }
}
