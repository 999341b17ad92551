package unnamed

/**
 * String helpers by the name the edition list rows call them.
 */
object DrawUtils {
    /** The three texts one after the other. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
