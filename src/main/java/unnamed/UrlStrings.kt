package unnamed

/** Pieces of URLs. */
object UrlStrings {

    /** The origin of a page: scheme://host. */
    @JvmStatic
    fun formatOrigin(scheme: String, host: String): String = "$scheme://$host"
}
