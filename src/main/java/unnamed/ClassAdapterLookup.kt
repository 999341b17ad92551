package unnamed

/**
 * The generated adapters' lookup of the adapter of a class, with no qualifier annotation.
 * [callDescription] names the call in the null check of the result.
 */
object ClassAdapterLookup {
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Class<*>, propertyName: String, callDescription: String): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), propertyName)
        return checkNotNull(adapter) { callDescription }
    }
}
