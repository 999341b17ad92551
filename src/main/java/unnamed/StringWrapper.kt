/*
 * Wraps a string as a key; getValue, equals and hashCode all delegate to the string, so wrappers
 * of equal text are interchangeable.
 */
package unnamed

class StringWrapper(@JvmField val value: String) : StringKeyBase() {
    override fun `getValue`(): Any = this@StringWrapper.value

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else
            if (other !is StringWrapper) return false else return (this@StringWrapper.value == (other as StringWrapper).value)
    }

    override fun hashCode(): Int = this@StringWrapper.value.hashCode()
}
