/*
 * Combines a spec, compared with equals, and a type, compared by identity. The exact runtime class
 * is checked, so an instance of a subclass never equals a SpecKey.
 */
package unnamed

class SpecKey(
    val spec: SpecValue, val type: r41,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != SpecKey::class.java) {
            return false
        }
        if (spec == (other as SpecKey).spec) {
            return type === other.type
        }
        return false
    }

    override fun hashCode(): Int {
        return spec.hashCode() * 31 + type.hashCode()
    }
}
