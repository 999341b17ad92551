package unnamed

import java.lang.reflect.Type

/**
 * The generated adapters' lookup of the adapter of a (parameterized) type, with no qualifier
 * annotation. [callDescription] names the call in the null check of the result.
 */
object TypeAdapterLookup {
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Type, propertyName: String, callDescription: String): JsonAdapter<T> {
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), propertyName)
        return checkNotNull(adapter) { callDescription }
    }
}
