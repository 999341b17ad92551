/*
 * Singleton node element that creates a fresh UnitState per node and never updates it. Equality is
 * by identity, with a constant hash.
 */
package unnamed

object UnitStateFactory: NodeElement<UnitState>() {

    override fun equals(
        other: Any?
    ): Boolean {
        return other === this
    }

    override fun create(): UnitState {
        return UnitState()
    }

    override fun update(node: UnitState) {
        // Stateless node: nothing to update
    }

    override fun hashCode(): Int {
        return -1929324230
    }

}
