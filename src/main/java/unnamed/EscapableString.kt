/*
 * Keeps text taken from any value together with a flag saying whether it is escaped, and exposes
 * them to the m35 base through a() and b(). Two instances are equal only when both the text and
 * the flag match. toString returns the raw text, or, when the flag is set, the text as written by
 * gn9.a into a StringBuilder.
 */
package unnamed

class EscapableString constructor(
    value: Any,
    escaped: Boolean
) : m35() {

    private val escaped: Boolean
    private val text: String

    init {
        this.escaped = escaped
        // toString is called once here, so a later change to a mutable value never shows in the
        // stored text.
        text = value.toString()
    }

    override fun a(): String = text

    override fun b(): Boolean = escaped

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if ((other == null || javaClass != other.javaClass)) {
            false
        } else {
            val that: EscapableString = other as EscapableString
            if (escaped != that.escaped) return false
            text == that.text
        }
    }

    override fun hashCode(): Int {
        var result: Int = java.lang.Boolean.hashCode(escaped)
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        var s = text
        if (escaped) {
            val xml = StringBuilder()
            gn9.a(text, xml)
            s = xml.toString()
        }
        return s
    }
}
