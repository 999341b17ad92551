/*
 * Element keyed only by its name: equals and hashCode compare just the name, create seeds a new
 * SavedStateImpl with it, and update rewrites it on a reused node.
 */
package unnamed

internal class NameStateKey(
    val name: String,
) : ModifierNodeElement() {

    override fun equals(other: Any?): Boolean = if (this === other) {
        true
    } else if (other is NameStateKey) {
        val s = other.name
        this.name == s
    } else {
        false
    }

    override fun create(): SavedStateImpl = SavedStateImpl().apply { this.name = this@NameStateKey.name }

    override fun update(node: ModifierNode) {
        (node as SavedStateImpl).name = name
    }

    override fun hashCode(): Int = name.hashCode()
}
