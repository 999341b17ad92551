package unnamed

/**
 * Resolves the computed properties of a tag (property name to value path, e.g. "cmp.consent_status")
 * into their values; [TrackingValueResolver] is the app's.
 */
fun interface PropertyMapperHolder {
    fun resolveAll(path: Map<String, String>, source: Any?, additional: Map<String, Any?>?, screenId: String?): Map<String, Any>
}
