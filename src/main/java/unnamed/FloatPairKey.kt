/*
 * Pairs a float key with a mutable holder. Keys compare with Float.equals, so NaN equals NaN;
 * values compare with ==. Both feed hashCode, so changing value alters the hash.
 */
package unnamed

class FloatPairKey(val key: Float, var value: ValueHolder2) {
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is FloatPairKey) {
            if (other.key.equals(key) && other.value == value) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val combined = HashCodes.combine(0, key.hashCode() * 31, 31)
        return value.hashCode() + combined
    }
}
