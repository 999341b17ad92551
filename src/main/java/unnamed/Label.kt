/*
 * Wraps a string, and toString returns that string alone.
 */
package unnamed

data class Label(val value: String) {

    override fun toString(): String = value
}
