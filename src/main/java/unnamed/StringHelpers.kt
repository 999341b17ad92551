package unnamed

/**
 * String building under the names the tracking properties (TrackingPropertiesRenderer) call.
 */
object StringBuilderHelper {
    /** Appends [text] then [value] to [builder] and gives the whole text. */
    @JvmStatic
    fun appendWithInt(value: Int, text: String, builder: StringBuilder): String = builder.append(text).append(value).toString()
}

object StringConcat {
    /** The three texts one after the other. */
    @JvmStatic
    fun join(first: String, second: String, third: String): String = DrawUtils.concat(first, second, third)
}
