/*
 * Holds what is needed to draw one block, which toString reports as density, layout direction,
 * canvas and size, in four public mutable fields that equals and hashCode compare together.
 */
package unnamed

/**
 * The parameters used to draw a certain drawing block.
 */
class DrawParams {
    @JvmField
    var a: ek2? = null

    @JvmField
    var b: dk5? = null

    @JvmField
    var c: x41? = null

    @JvmField
    var d: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DrawParams) {
                if (a == other.a && b == other.b && c == other.c && ga9.a(d, other.d)) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // a, b and c must all be set before hashing, because a null one throws at its !! here.
        var result = a!!.hashCode() * 31
        result = (b!!.hashCode() + result) * 31
        result = (c!!.hashCode() + result) * 31
        return d.hashCode() + result
    }

    override fun toString(): String {
        val size = ga9.d(d)
        return "DrawParams(density=" + a + ", layoutDirection=" + b + ", canvas=" + c + ", size=" + size + ")"
    }
}
