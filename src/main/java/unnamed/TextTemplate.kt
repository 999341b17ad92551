package unnamed

import android.text.SpannableStringBuilder

/**
 * A text with {key} placeholders (keys of lowercase letters and underscores, "{{" for a literal
 * brace), filled by put and read back by build. The pattern is read into a chain of tokens from
 * [firstToken]; [keys] holds the keys it names and [values] what was put for them.
 */
class TextTemplate(pattern: CharSequence) {

    /**
     * The push target's template (BatchPushManager.resolvePushTarget): the push title's slug alone.
     */
    constructor() : this("{push_title}")

    @JvmField
    val template: CharSequence = pattern

    @JvmField
    val keys = HashSet<String>()

    @JvmField
    val values = HashMap<String, CharSequence>()

    @JvmField
    var firstToken: TemplateToken? = null

    init {
        var last: TemplateToken? = null
        var index = 0
        while (index < pattern.length) {
            val token = if (pattern[index] != '{') {
                var end = index
                while (end < pattern.length && pattern[end] != '{') end++
                TemplateToken(last, end - index, null)
            } else if (index + 1 < pattern.length && pattern[index + 1] == '{') {
                TemplateToken(last, 2, "{")
            } else {
                var end = index + 1
                while (end < pattern.length && (pattern[end] in 'a'..'z' || pattern[end] == '_')) end++
                require(end > index + 1 && pattern[index + 1] in 'a'..'z') { "Unexpected character in key at $index" }
                require(end < pattern.length && pattern[end] == '}') { "Missing closing brace: }" }
                val key = pattern.substring(index + 1, end)
                keys.add(key)
                TemplateToken(last, end + 1 - index, null, key)
            }
            if (last == null) firstToken = token else last.next = token
            last = token
            index += token.length
        }
    }

    fun put(key: String, value: Int): TextTemplate = put(key, value.toString())

    fun put(key: String, value: CharSequence): TextTemplate {
        require(keys.contains(key)) { "Invalid key: $key" }
        values[key] = value
        return this
    }

    /**
     * The pattern with every key replaced by its value; every key needs one.
     */
    fun build(): CharSequence {
        require(values.keys.containsAll(keys)) { "Missing keys: " + (keys - values.keys) }
        val builder = SpannableStringBuilder(template)
        var token = firstToken
        while (token != null) {
            token.expand(builder, values)
            token = token.next
        }
        return builder
    }
}

/**
 * One run of a [TextTemplate]'s pattern: plain text, an escaped brace (its [literal]) or a [key].
 * [expand] replaces the run in the text being built, where it starts after the runs before it
 * have been expanded.
 */
class TemplateToken(
    private val prev: TemplateToken?,
    @JvmField val length: Int,
    private val literal: String?,
    private val key: String? = null,
) {
    @JvmField
    var next: TemplateToken? = null

    private var formattedLength = length

    private fun formattedStart(): Int = if (prev == null) 0 else prev.formattedStart() + prev.formattedLength

    fun expand(target: SpannableStringBuilder, data: Map<String, CharSequence>) {
        val at = formattedStart()
        val replacement: CharSequence = when {
            key != null -> data[key] ?: throw IllegalArgumentException("Missing value for key: $key")
            literal != null -> literal
            else -> return
        }
        target.replace(at, at + length, replacement)
        formattedLength = replacement.length
    }
}
