package unnamed

/**
 * Kotlin's text checks: [isBlank] is true for an empty text or one of whitespace only.
 */
object TextChecks {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}

/**
 * Kotlin's String.replace: every occurrence of the literal text [oldValue] becomes [newValue].
 */
object TextReplacer {
    @JvmStatic
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
