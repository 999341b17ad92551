/*
 * Holds four nullable items with value equality: two tuples are equal when every position compares
 * equal, with null matching null.
 */
package unnamed

class FourTuple(
    @JvmField val first: TupleItem?,
    @JvmField val second: TupleItem?,
    @JvmField val third: TupleItem?,
    @JvmField val fourth: TupleItem?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FourTuple) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    override fun hashCode(): Int {
        // Positions are folded left to right with multiplier 31, null counting as 0, so equal
        // tuples hash alike; e.g. items hashing 1,0,0,0 give 1·31³ = 29791.
        var result = first?.hashCode() ?: 0
        result = result * 31 + (second?.hashCode() ?: 0)
        result = result * 31 + (third?.hashCode() ?: 0)
        result = result * 31 + (fourth?.hashCode() ?: 0)
        return result
    }
}
