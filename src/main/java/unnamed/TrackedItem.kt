package unnamed

/**
 * One analytics tag: the provider it is for and its data (for Firebase: "type", "name",
 * "properties", ...). An ignored tag is not sent.
 */
interface TrackedItem {
    fun provider(): String

    fun data(): Map<String, Any?>

    val isIgnored: Boolean
}
