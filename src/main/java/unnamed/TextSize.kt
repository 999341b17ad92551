package unnamed

/**
 * An article text size: [key] is what the article page reads (accessibility.textSize), [scale] the
 * font scale it stands for. The scales are the system's own font size steps.
 */
enum class TextSize(val key: String, val scale: Float) {
    SMALL("small", 0.85f),
    DEFAULT("default", 1.0f),
    LARGE("large", 1.15f),
    LARGEST("largest", 1.3f);

    /** [key], as the pages' analytics vars read it. */
    @JvmField
    val code: String = key

    companion object {
        /** The size whose scale is nearest to [scale]. */
        @JvmStatic
        fun of(scale: Float): TextSize = values().minByOrNull { kotlin.math.abs(it.scale - scale) } ?: DEFAULT
    }
}
