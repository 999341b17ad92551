package unnamed

/**
 * The empty list under the minified name the settings adapter starts its rows with.
 */
object da3 {
    @JvmField
    val b: List<Any?> = emptyList()
}
