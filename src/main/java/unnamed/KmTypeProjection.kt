/*
 * Describes a type argument as a variance and a type, both nullable, with value equality and a
 * hash over the two. STAR is the instance with both values null, so any projection built from two
 * nulls equals it.
 */
package unnamed

class KmTypeProjection(val variance: wd5?, val type: rd5?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is KmTypeProjection) {
            if (variance != other.variance) {
                return false
            }
            if (type != other.type) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return (variance?.hashCode() ?: 0) * 31 + (type?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "KmTypeProjection(variance=" + variance + ", type=" + type + ")"
    }

    companion object {
        @JvmField
        val STAR = KmTypeProjection(null, null)
    }
}
