package unnamed

import com.squareup.phrase.Phrase

/**
 * A text with {key} placeholders (Phrase's syntax), filled by put and read back by build.
 */
class TextTemplate(pattern: CharSequence) {

    private val phrase: Phrase = Phrase.from(pattern)

    fun put(key: String, value: Int): TextTemplate {
        phrase.put(key, value)
        return this
    }

    fun build(): CharSequence = phrase.format()
}
