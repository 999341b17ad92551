/*
 * Reads a JSON object by converting its "type" field to a label through labelAdapter and giving
 * the whole object to the adapter registered for that label; writing finds the label from the
 * value's class and emits that adapter's map with "type" first. Every failed lookup, cast or
 * conversion ends in null.
 */
package fr.torralio.foundation.parsing

import com.squareup.moshi.FromJson
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.JsonValueEnum
import timber.log.Timber

class PolymorphicWithTypeJsonAdapter<T, V : JsonValueEnum> internal constructor(
    private val labelAdapter: JsonAdapter<V>,
    private val adaptersByType: LinkedHashMap<V, JsonAdapter<Any>>,
    private val typesByClass: LinkedHashMap<Class<*>, V>,
) : JsonAdapter<T>() {

    @Suppress("UNCHECKED_CAST")
    @FromJson
    override fun fromJson(reader: JsonReader): T? {
        val jsonObject = reader.readJsonValue() as? Map<String, Any>

        // A "type" that isn't a list reaches labelAdapter as null.
        jsonObject?.let { json ->
            labelAdapter.fromJsonValue(json["type"] as? List<String>)?.let { type ->
                adaptersByType[type]?.let { adapter ->
                    return try {
                        adapter.fromJsonValue(json) as T
                    } catch (e: Exception) {
                        // A failing adapter yields null instead of propagating the exception.
                        Timber.n(emptyArray<Any>())
                        null
                    }
                } ?: run {
                    type.toString()
                }
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    @ToJson
    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Lookup uses the exact runtime class, so a subclass of a registered class is written as
        // null.
        typesByClass[value::class.java]?.let { type ->
            adaptersByType[type]?.let { adapter ->
                (adapter.toJsonValue(value) as? Map<String, Any?>)?.let { map ->
                    val map2 = mutableMapOf("type" to labelAdapter.toJsonValue(type))
                    // Adapter keys follow "type"; a "type" key in that map overwrites the label.
                    map2.putAll(map)
                    writer.jsonValue(map2)
                } ?: run {
                    type.toString()
                    writer.nullValue()
                }
            } ?: run {
                type.toString()
                writer.nullValue()
            }
        } ?: writer.nullValue()
    }
}
