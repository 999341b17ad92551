package unnamed

/**
 * String helpers by the name the edition list rows call them.
 */
object DrawUtils {
    /** The three texts one after the other. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    /** [number] between [prefix] and [suffix]. */
    @JvmStatic
    fun concat(number: Int, prefix: String, suffix: String): String = prefix + number + suffix
}
